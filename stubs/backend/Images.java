// Stand-in for the app's backend server: the PNG pictures it sends (captchas, icons).
package backend;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Random;

import javax.imageio.ImageIO;

class Images {
	static {
		System.setProperty("java.awt.headless", "true");
	}

	private static final Random RANDOM = new Random();

	/** The captcha text drawn askew over a few lines of noise. */
	static byte[] captcha(String text) {
		BufferedImage image = new BufferedImage(100, 36, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g.setColor(new Color(238, 242, 246));
		g.fillRect(0, 0, 100, 36);
		g.setStroke(new BasicStroke(1.2f));
		for (int i = 0; i < 6; i++) {
			g.setColor(new Color(RANDOM.nextInt(160), RANDOM.nextInt(160), RANDOM.nextInt(160)));
			g.drawLine(RANDOM.nextInt(100), RANDOM.nextInt(36), RANDOM.nextInt(100), RANDOM.nextInt(36));
		}
		g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 24));
		for (int i = 0; i < text.length(); i++) {
			g.setColor(new Color(RANDOM.nextInt(120), RANDOM.nextInt(120), RANDOM.nextInt(120)));
			double angle = (RANDOM.nextDouble() - 0.5) * 0.5;
			int x = 8 + i * 22, y = 27;
			g.rotate(angle, x, y);
			g.drawString(text.substring(i, i + 1), x, y);
			g.rotate(-angle, x, y);
		}
		g.dispose();
		return png(image);
	}

	/** A square icon in a colour of its own with the name (made to fit) or else its first character, when a font has it. */
	static byte[] icon(String name) {
		BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = image.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g.setColor(Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.45f, 0.85f));
		g.fillRoundRect(0, 0, 96, 96, 24, 24);
		Font font = new Font(Font.SANS_SERIF, Font.BOLD, 48);
		String letter = font.canDisplayUpTo(name) < 0 ? name : name.substring(0, 1);
		if (!letter.isEmpty() && font.canDisplayUpTo(letter) < 0) {
			g.setFont(font.deriveFont(Math.min(48f, 48f * 84 / g.getFontMetrics(font).stringWidth(letter))));
			g.setColor(Color.WHITE);
			int width = g.getFontMetrics().stringWidth(letter);
			g.drawString(letter, (96 - width) / 2, (96 + g.getFontMetrics().getAscent() - g.getFontMetrics().getDescent()) / 2);
		}
		g.dispose();
		return png(image);
	}

	private static byte[] png(BufferedImage image) {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			ImageIO.write(image, "png", out);
			return out.toByteArray();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}
}

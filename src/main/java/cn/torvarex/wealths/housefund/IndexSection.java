/*
 * One header row then count item rows, beginning at row start.
 */
package cn.torvarex.wealths.housefund;

public class IndexSection {

	public int start;
	public int count;
	public String letter;

	public int getNextStart() {
		return start + count + 1;
	}

}

/*
 * Contract for screens that build a wealth request body and post it.
 */
package cn.torvarex.wealths;

public interface WealthInterface
{

	public String generateJSON();
	
	public void postWealth();
}

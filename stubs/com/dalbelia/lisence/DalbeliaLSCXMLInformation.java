// Stand-in for the card-scan SDK's licence-file record (its fields only).
package com.dalbelia.lisence;

public class DalbeliaLSCXMLInformation {
	public String mnoString;
	public String snoString;
	public String anoString;
	public String androidIdString;
	public String deviceIdString;
	public String simnoString;
	// ProcedureAuthOperate writes entry 0 of each list before it has anything to split.
	public String[] typeStrings = new String[1];
	public String[] duedateStrings = new String[1];
	public String[] sumStrings = new String[1];
}

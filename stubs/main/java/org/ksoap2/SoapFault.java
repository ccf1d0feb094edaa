package org.ksoap2;

import java.io.IOException;

/**
 * Stand-in for ksoap2's SoapFault: a SOAP Fault that the server answered, with its code and
 * text.
 */
public class SoapFault extends IOException {
	private static final long serialVersionUID = 1L;

	public String faultcode;
	public String faultstring;

	public SoapFault(String faultcode, String faultstring) {
		super(faultcode + ": " + faultstring);
		this.faultcode = faultcode;
		this.faultstring = faultstring;
	}
}

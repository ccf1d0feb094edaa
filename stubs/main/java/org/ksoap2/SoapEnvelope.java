package org.ksoap2;

/**
 * Stand-in for the ksoap2 SOAP client's envelope: the SOAP version and the body that goes out
 * and the one that comes back. Only what the app uses.
 */
public class SoapEnvelope {
	public static final int VER11 = 110;
	public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

	public final int version;
	/** The outgoing body: the method's element and its properties. */
	public Object bodyOut;
	/** The answer's body: its response element, or a SoapFault. */
	public Object bodyIn;

	public SoapEnvelope(int version) {
		this.version = version;
	}
}

package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;

/**
 * Stand-in for ksoap2's SoapSerializationEnvelope: writes the outgoing SoapObject as a SOAP 1.1
 * envelope and gives back the answer's result.
 */
public class SoapSerializationEnvelope extends SoapEnvelope {
	/** Properties of the outgoing element take its namespace, as .NET services expect. */
	public boolean dotNet;

	public SoapSerializationEnvelope(int version) {
		super(version);
	}

	public void setOutputSoapObject(SoapObject soapObject) {
		bodyOut = soapObject;
	}

	/**
	 * The one result element of the response, or null when the response element is empty.
	 */
	public Object getResponse() throws SoapFault {
		if (bodyIn instanceof SoapFault) {
			throw (SoapFault) bodyIn;
		}
		SoapObject response = (SoapObject) bodyIn;
		return response == null || response.getPropertyCount() == 0 ? null : response.getProperty(0);
	}

	/** The envelope's XML for the outgoing SoapObject. */
	public String write() {
		SoapObject method = (SoapObject) bodyOut;
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>")
				.append("<v:Envelope xmlns:v=\"").append(ENV).append("\"><v:Body>")
				.append("<n0:").append(method.getName()).append(" xmlns:n0=\"")
				.append(escape(method.getNamespace())).append("\">");
		String prefix = dotNet ? "n0:" : "";
		for (int i = 0; i < method.getPropertyCount(); i++) {
			String name = prefix + method.getPropertyName(i);
			xml.append("<").append(name).append(">").append(escape(String.valueOf(method.getProperty(i))))
					.append("</").append(name).append(">");
		}
		return xml.append("</n0:").append(method.getName()).append("></v:Body></v:Envelope>").toString();
	}

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}

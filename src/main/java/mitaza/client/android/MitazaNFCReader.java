package mitaza.client.android;

import android.content.Intent;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.os.Parcelable;

import java.nio.charset.Charset;
import java.util.Arrays;

/**
 * Reads what a touched NFC tag hands the app in its intent.
 */
public class MitazaNFCReader {

	/**
	 * The tag's id as upper-case hex, or the literal "" when the intent carries none.
	 */
	public static String getTagUid(Intent intent) {
		byte[] id = intent.getByteArrayExtra(NfcAdapter.EXTRA_ID);
		if (id == null) {
			return "";
		}
		StringBuilder hex = new StringBuilder();
		for (byte b : id) {
			hex.append(String.format("%02X", b));
		}
		return hex.toString();
	}

	/**
	 * The anti-counterfeit serial the tag carries: the text of its first NDEF text record, or ""
	 * when there is none.
	 */
	public static String getRFIDSN(Intent intent) {
		Parcelable[] messages = intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES);
		if (messages == null) {
			return "";
		}
		for (Parcelable message : messages) {
			for (NdefRecord record : ((NdefMessage) message).getRecords()) {
				if (record.getTnf() == NdefRecord.TNF_WELL_KNOWN
						&& Arrays.equals(record.getType(), NdefRecord.RTD_TEXT)) {
					// Status byte: bit 7 set for UTF-16, low six bits the language code's length.
					byte[] payload = record.getPayload();
					int language = payload[0] & 0x3f;
					Charset charset = Charset.forName((payload[0] & 0x80) == 0 ? "UTF-8" : "UTF-16");
					return new String(payload, 1 + language, payload.length - 1 - language, charset);
				}
			}
		}
		return "";
	}
}

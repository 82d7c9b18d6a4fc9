/*
 * Holds one string key/value pair and converts it to and from a tagged encoding through the GPBC
 * reader and writer, with key as field 1 and value as field 2. All three methods reject an empty
 * key by throwing invalidMember.
 */
package unnamed;

import android.text.TextUtils;

import com.dratetor.mobileclean.opti.cachedb.utils.GPBC;

public class KeyValueMessage implements GPBC.ProtoMessage
{
	public String key;
	public String value;

	@Override
	public boolean mergeFrom(ProtoReader protoReader, boolean strict) throws Exception {
		// Only strict mode checks for a null reader here. In non-strict mode a null reader fails
		// at readTag, is caught below, and surfaces as invalidMember.
		if ((strict) &&
				(protoReader == null)) {
			return false;
		}
		try {
			boolean done = false;
			while (!done)
			{
				int tag = protoReader.readTag();
				switch (ProtoReader.getTagFieldNumber(tag)) {
					case 0:
						// Tag 0 ends the loop. Other tags whose field number is 0 are ignored and
						// reading continues.
						if (tag == 0) {
							done = true;
						}
						break;
					case 1:
						this.key = protoReader.readString();
						break;
					case 2:
						this.value = protoReader.readString();
						break;
					default:
						protoReader.skipField(tag);
				}
			}

			// An empty value is accepted; only a missing key or a null value is rejected.
			if ((TextUtils.isEmpty(this.key)) || (this.value == null)) {
				throw GPBC.GPBCException.invalidMember();
			}
			return true;
		} catch (Exception e) {
			// This handler also catches the invalidMember thrown just above. Strict mode turns any
			// failure into a false return, and non-strict mode rethrows it as invalidMember.
			if (!strict) {
				throw GPBC.GPBCException.invalidMember();
			}
		}
		return false;
	}

	@Override
	public boolean writeTo(GPBC.CodedOutputStream protoWriter)
	{
		try {
			if (TextUtils.isEmpty(key)) {
				throw GPBC.GPBCException.invalidMember();
			}
			protoWriter.writeString(1, key);
			if (value != null) {
				protoWriter.writeString(2, value);
			} else {
				// A null value is written as an empty string, so field 2 is always present in the
				// output.
				protoWriter.writeString(2, "");
			}
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	@Override
	public int getSerializedSize()
			throws Exception
	{
		int i = 0;
		if(TextUtils.isEmpty(key)) {
			throw GPBC.GPBCException.invalidMember();
		}
		i += GPBC.CodedOutputStream.computeStringSize(1, key);
		i += GPBC.CodedOutputStream.computeStringSize(2, value);
		return i;
	}
}

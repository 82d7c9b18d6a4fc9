/*
 * Decodes and encodes a cache index message over the GPBC wire format. Repeated field 1 holds
 * CacheDataMessage items, field 2 a single ListMessage header, repeated field 3 keyed
 * SingleIntMessage entries wrapped in CacheRecord, and field 1000 an int64 version. The renames
 * and aliases maps are handed to each item and used to decode entry keys during mergeFrom, so
 * callers assign them before parsing; reset clears the parsed fields but leaves both maps.
 * getSerializedSize walks the fields exactly as writeTo does, so the two must change together.
 */
package unnamed;

import com.dratetor.mobileclean.opti.cachedb.utils.GPBC;
import com.dratetor.mobileclean.opti.cachedb.utils.GPBC.CodedOutputStream;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CacheIndex implements GPBC.ProtoMessage {

	public	List<CacheDataMessage>	items;
	public	ListMessage				header;
	public	Map<String, SingleIntMessage> entries;
	public	Long						version;
 
	/**
	 * Both stay null unless the caller assigns them; mergeFrom passes them on as they are.
	 */
	public Map<ByteData, ByteData> renames = null;
	public Map<String, String> aliases = null;
	
	public	CacheIndex() {
		reset();
	}
	
	@Override
	public boolean mergeFrom(ProtoReader input, boolean checkInitialized) throws Exception {
		if (!checkInitialized || input != null) {
			try {
				
				// Clears earlier content, so a merge replaces the previous items, header, entries
				// and version rather than appending to them.
				reset();
				boolean result = false;
				while (result == false) {
					int tag = input.readTag();
					switch (ProtoReader.getTagFieldNumber(tag)) {
					case 0:
						// A zero tag marks the end of input; any other tag whose field number is 0
						// is ignored and reading continues.
						if (tag == 0) {
							result = true;
						}
						break;
					case 1: {
						CacheDataMessage m = new CacheDataMessage();
						m.setEntryMap(renames);
						m.setNameMap(aliases);
						input.readMessage(m);
						items.add(m);
						break;
					}
					case 2: {
						header = new ListMessage();
						input.readMessage(header);
						break;
					}
					case 3: {
						CacheRecord record = new CacheRecord();
						input.readMessage(record);
						if (record.payload != null) {
							SingleIntMessage m = new SingleIntMessage();
							// The payload bytes are parsed as a nested message. Entries with no
							// payload, or whose payload fails to parse, are dropped, and a
							// repeated decoded key overwrites the earlier entry.
							if (GPBC.mergeFrom(m, record.payload.getData(), 0, record.payload.getLength())) {
								entries.put(RuleFileLoader.decodeKey(record.packageName, aliases), m);
							}
						}
						break;
					}
					case 1000:
						version = input.readInt64();
						break;
					default:
						input.skipField(tag); // Unknown field.
						break;

					}
				}
				return true;
			}catch (Exception e) {
				// With checkInitialized false, any failure surfaces as a GPBC exception; otherwise
				// the method reports it by returning false.
				if (!checkInitialized) {
					throw GPBC.GPBCException.invalidMember();
				}
				return false;
			}
		}
		return false;
	}
	
	public void reset() {
		items = new ArrayList<CacheDataMessage>();
		entries = new HashMap<String, SingleIntMessage>();
		version = 0L;
		header = null;
	}
	
	@Override
	public boolean writeTo(CodedOutputStream output) {
		try {
			if (items != null) {
				for (CacheDataMessage item : items) {
					if (item != null) {
						output.writeMessage(1, item);
					}
				}
			}
			if (header != null) {
				output.writeMessage(2, header);
			}
			if (entries != null) {
				// Each entry is re-wrapped in a CacheRecord whose payload is the value's encoded
				// bytes, mirroring how mergeFrom unpacks field 3; entries whose value is null or
				// fails to encode are left out.
				for (Map.Entry<String, SingleIntMessage> e : entries.entrySet()) {
					if (e.getValue() != null) {
						byte[] b = GPBC.toByteArray(e.getValue());
						if (b != null) {
							CacheRecord record = new CacheRecord();
							record.packageName = e.getKey();
							record.payload = new ByteData(b); 
							
							output.writeMessage(3, record);
						}
					}
				}
			}
			if (version != null) {
				output.writeInt64(1000, version);
			}
			return true;
		}catch (Exception e) {
			return false;
		}
	}
	
	@Override
	public int getSerializedSize() throws Exception {
		
		int size = 0;
		
		if (items != null) {
			for (CacheDataMessage item : items) {
				if (item != null) {
					size += CodedOutputStream.computeMessageSize(1, item);
				}
			}
		}
		if (header != null) {
			size += CodedOutputStream.computeMessageSize(2, header);
		}
		if (entries != null) {
			for (Map.Entry<String, SingleIntMessage> e : entries.entrySet()) {
				if (e.getValue() != null) {
					byte[] b = GPBC.toByteArray(e.getValue());
					if (b != null) {
						CacheRecord record = new CacheRecord();
						record.packageName = e.getKey();
						record.payload = new ByteData(b); 
						
						size += CodedOutputStream.computeMessageSize(3, record);
					}
				}
			}
		}
		if (version != null) {
			size += CodedOutputStream.computeInt64Size(1000, version);
		}
		return size;
	}
}

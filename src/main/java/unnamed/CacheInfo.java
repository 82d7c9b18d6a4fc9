/*
 * Encodes app cache metadata as a GPBC message: eleven scalar fields numbered 1 to 11, followed by
 * repeated CacheFileItem entries under field 12. writeTo and getSerializedSize walk the same
 * fields in the same order. mergeFrom leaves every field as reset set it. Every scalar field is
 * emitted on each write, so empty values still take space on the wire.
 */
package unnamed;

import android.text.TextUtils;

import com.dratetor.mobileclean.opti.cachedb.utils.GPBC;
import com.dratetor.mobileclean.opti.cachedb.utils.GPBC.CodedOutputStream;

import java.util.ArrayList;
import java.util.List;

public class CacheInfo implements GPBC.ProtoMessage {

	public	String		packageName;		//包名
	public	String		versionName;		//版本号
	public	String		md5;				//md5
	public	String		signature;			//sign
	public	String		label;				//app label名称
	public	String		iconUrl;			//icon的url
	public	String		category;			//分类的名称
	public	String		description;		//描述
	public	String		source;			//来源
	/**
	 * -1 is the value reset assigns; it is still written out as field 10.
	 */
	public	int			size;				//缓存尺寸
	public String 		extra;
	public	List<CacheFileItem> items;

	public CacheInfo() {
		reset();
	}

	@Override
	public boolean mergeFrom(ProtoReader input, boolean checkInitialized) throws Exception {
		// 不做解析，直接返回成功
		return true;
	}

	/**
	 * Restores the defaults: empty strings, size -1 and a new empty item list.
	 */
	public void reset() {
		packageName = "";
		versionName = "";
		md5 = "";
		signature = "";
		label = "";
		iconUrl = "";
		category = "";
		description = "";
		source = "";
		size = -1;
		extra = "";
		items = new ArrayList<CacheFileItem>();
	}

	@Override
	public boolean writeTo(CodedOutputStream output) {
		try {
			// Null and empty strings both go out as an empty string, so fields 1 to 9 and 11 are
			// present in every encoded message.
			if (!TextUtils.isEmpty(packageName)) {
				output.writeString(1, packageName);
			} else {
				output.writeString(1, "");
			}
			if (!TextUtils.isEmpty(versionName)) {
				output.writeString(2, versionName);
			} else {
				output.writeString(2, "");
			}
			if (!TextUtils.isEmpty(md5)) {
				output.writeString(3, md5);
			} else {
				output.writeString(3, "");
			}
			if (!TextUtils.isEmpty(signature)) {
				output.writeString(4, signature);
			} else {
				output.writeString(4, "");
			}
			if (!TextUtils.isEmpty(label)) {
				output.writeString(5, label);
			} else {
				output.writeString(5, "");
			}
			if (!TextUtils.isEmpty(iconUrl)) {
				output.writeString(6, iconUrl);
			} else {
				output.writeString(6, "");
			}

			if (!TextUtils.isEmpty(category)) {
				output.writeString(7, category);
			} else {
				output.writeString(7, "");
			}

			if (!TextUtils.isEmpty(description)) {
				output.writeString(8, description);
			} else {
				output.writeString(8, "");
			}
			if (!TextUtils.isEmpty(source)) {
				output.writeString(9, source);
			} else {
				output.writeString(9, "");
			}
			// Both branches write the field's current value; -1 is encoded like any other int.
			if (size != -1) {
				output.writeInt32(10, size);
			} else {
				output.writeInt32(10, -1);
			}
			
			if (!TextUtils.isEmpty(extra)) {
				output.writeString(11, extra);
			} else {
				output.writeString(11, "");
			}
			// Null items are skipped, so the number of field-12 entries can be smaller than
			// items.size().
			if (items != null) {
				for (CacheFileItem item : items) {
					if (item != null) {
						output.writeMessage(12, item);
					}
				}
			}
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	@Override
	public int getSerializedSize() throws Exception {

		// This local shadows the size field, which is reached below through this.size.
		int size = 0;
		if (!TextUtils.isEmpty(packageName)) {
			size += CodedOutputStream.computeStringSize(1, packageName);
		} else {
			size += CodedOutputStream.computeStringSize(1, "");
		}
		if (!TextUtils.isEmpty(versionName)) {
			size += CodedOutputStream.computeStringSize(2, versionName);
		} else {
			size += CodedOutputStream.computeStringSize(2, "");
		}
		if (!TextUtils.isEmpty(md5)) {
			size += CodedOutputStream.computeStringSize(3, md5);
		} else {
			size += CodedOutputStream.computeStringSize(3, "");
		}
		if (!TextUtils.isEmpty(signature)) {
			size += CodedOutputStream.computeStringSize(4, signature);
		} else {
			size += CodedOutputStream.computeStringSize(4, "");
		}
		if (!TextUtils.isEmpty(label)) {
			size += CodedOutputStream.computeStringSize(5, label);
		} else {
			size += CodedOutputStream.computeStringSize(5, "");
		}

		if (!TextUtils.isEmpty(iconUrl)) {
			size += CodedOutputStream.computeStringSize(6, iconUrl);
		} else {
			size += CodedOutputStream.computeStringSize(6, "");
		}

		if (!TextUtils.isEmpty(category)) {
			size += CodedOutputStream.computeStringSize(7, category);
		} else {
			size += CodedOutputStream.computeStringSize(7, "");
		}

		if (!TextUtils.isEmpty(description)) {
			size += CodedOutputStream.computeStringSize(8, description);
		} else {
			size += CodedOutputStream.computeStringSize(8, "");
		}

		if (!TextUtils.isEmpty(source)) {
			size += CodedOutputStream.computeStringSize(9, source);
		} else {
			size += CodedOutputStream.computeStringSize(9, "");
		}
		// As in writeTo, field 10 is counted even when it holds -1.
		if (this.size != -1) {
			size += CodedOutputStream.computeInt64Size(10, this.size);
		} else {
			size += CodedOutputStream.computeInt64Size(10, -1);
		}
		if (!TextUtils.isEmpty(extra)) {
			size += CodedOutputStream.computeStringSize(11, extra);
		} else {
			size += CodedOutputStream.computeStringSize(11, "");
		}
		// Only non-null items are counted, matching the items writeTo emits.
		if (items != null) {
			for (CacheFileItem subItem : items) {
				if (subItem != null) {
					size += CodedOutputStream.computeMessageSize(12, subItem);
				}
			}
		}
		return size;
	}
}

/*
 * Holds the fields of one page-tracking report and logs the outcome of its request under the tag
 * "data track". On success a debug line lists all eight fields. On failure a wtf line gives the
 * error code and the throwable's message together with most of the fields. Nothing else is done
 * with the result.
 */
package unnamed;

import com.valtaza.mobile.library.net.result.BaseResult;

public final class PageTrackCallback implements ResultCallback2<BaseResult> {
	public final int prePageCode;
	public final int pageCode;
	public final int preAction;
	public final int transactionType;
	public final String transactionId;
	public final long duration;
	public final String uuid;
	public final String ext;

	public PageTrackCallback(int prePageCode, int pageCode, int preAction, int transactionType, String transactionId, long duration, String uuid, String ext) {
		this.prePageCode = prePageCode;
		this.pageCode = pageCode;
		this.preAction = preAction;
		this.transactionType = transactionType;
		this.transactionId = transactionId;
		this.duration = duration;
		this.uuid = uuid;
		this.ext = ext;
	}

	@Override
	public void onSuccess(BaseResult result) {
		// The success line lists prePageCode, pageCode, preAction, transactionType, transactionId,
		// duration, uuid and ext in that order; some separators are full-width commas and colons.
		String preCode = "页面打点成功, prePageCode:";
		String pageCode = ", pageCode:";
		String cP = ", ext:";
		StringBuilder sb = new StringBuilder();
		sb.append(preCode);
		sb.append(this.prePageCode);
		sb.append(pageCode);
		sb.append(this.pageCode);
		sb.append(", preAction:");
		sb.append(this.preAction);
		sb.append("，transactionType:");
		sb.append(this.transactionType);
		sb.append("，transactionId：");
		sb.append(this.transactionId);
		sb.append("，duration:");
		sb.append(this.duration);
		sb.append(", uuid:");
		sb.append(this.uuid);
		sb.append(cP);
		sb.append(this.ext);
		Logger.tag("data track").debug(sb.toString(), new Object[0]);
	}

	@Override
	public void onFailure(int errorCode, Throwable throwable) {
		// Unlike the success line, this leaves out preAction, transactionType and transactionId,
		// and repeats the code and message at the end.
		String str = "页面打点失败，code:";
		// No separator comes before "message:", so with code 500 the text reads "code:500message:"
		// followed by the message.
		String msg = "message:";
		String prePageCode = ", prePageCode:";
		String pageCode = ", pageCode:";
		String duration = ", duration:";
		String uuid = ", uuid:";
		String ext = ", ext:";
		String code = ", code:";
		StringBuilder sb = new StringBuilder();
		sb.append(str);
		sb.append(errorCode);
		sb.append(msg);
		sb.append(throwable.getMessage());
		sb.append(prePageCode);
		sb.append(this.prePageCode);
		sb.append(pageCode);
		sb.append(this.pageCode);
		sb.append(duration);
		sb.append(this.duration);
		sb.append(uuid);
		sb.append(this.uuid);
		sb.append(ext);
		sb.append(this.ext);
		sb.append(code);
		sb.append(errorCode);
		sb.append(",msg:");
		sb.append(throwable.getMessage());
		Logger.tag("data track").wtf(sb.toString());
	}
}

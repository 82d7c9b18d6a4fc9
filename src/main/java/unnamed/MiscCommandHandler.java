/*
 * Dispatches string commands with Bundle arguments to handlers that fill an IMiscHelper.InvokeRet,
 * whose code starts at -1 and is set to 0 once a handler accepts its input. handleInvoke is the
 * entry point. Each handler validates its input, creates ret.outs and writes its results under
 * fixed keys such as "type", "files" and "uploadonce". The listing and device-info handlers need
 * the native library to load through NativeFuncs; when it does not, they still return code 0 with
 * only their default outputs.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;

import com.dratetor.cleandroid.sdk.i.IMiscHelper;
import com.dratetor.cleandroid.sdk.i.JniFileInfo;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

public class MiscCommandHandler
{
	public final Context context;

	public MiscCommandHandler(Context context)
	{
		this.context = context;
	}

	public final IMiscHelper.InvokeRet getFileType(String command, Bundle bundle, IMiscHelper.InvokeRet ret)
	{
		// A null ret or bundle, or an empty "file", returns ret unchanged, so code stays -1 and
		// outs stays unset.
		if ((ret == null) || (bundle == null)) {
			return ret;
		}
		String str = bundle.getString("file");
		if (TextUtils.isEmpty(str))
			return ret;
		ret.code = 0;
		ret.outs = new Bundle();
		// Detector codes 0 to 5 map to fixed names and any other code gives "UNKNOWN". The early
		// returns for APK and DOCUMENT end the same way as the other branches.
		int type = FileTypeDetector.detectType(str);
		if (type == 0)
		{
			ret.outs.putString("type", "IMAGE");
		}
		else if (type == 1)
		{
			ret.outs.putString("type", "MUSIC");
		}
		else if (type == 2)
		{
			ret.outs.putString("type", "VEDIO");
		}
		else if (type == 3)
		{
			ret.outs.putString("type", "APK");
			return ret;
		}
		else if (type == 4)
		{
			ret.outs.putString("type", "DOCUMENT");
			return ret;
		}
		else
		{
			if (type != 5)
				ret.outs.putString("type", "UNKNOWN");
			else {
				ret.outs.putString("type", "FONT");
			}
		}
		return ret;
	}

	public final IMiscHelper.InvokeRet getWritableStoragePaths(String command, Bundle bundle, IMiscHelper.InvokeRet ret)
	{
		// Only ret is checked; the bundle is not used by this command.
		if (ret == null) {
			return ret;
		}
		ArrayList<String> localStoragePath = new StorageCleaner(context).getStoragePaths();
		ret.code = 0;
		ret.outs = new Bundle();
		ret.outs.putStringArrayList("files", localStoragePath);
		return ret;
	}

	/**
	 * An empty or unrecognised command returns code -1 with no outs.
	 */
	public IMiscHelper.InvokeRet handleInvoke(String command, Bundle bundle) {
		IMiscHelper.InvokeRet invokeRet = new IMiscHelper.InvokeRet();
		invokeRet.code = -1;
		if (TextUtils.isEmpty(command)) {
			return invokeRet;
		}
		if ("getCanWriteStoragePathList".equals(command)) {
			return getWritableStoragePaths(command, bundle, invokeRet);
		}
		if ("listFiles".equals(command)) {
			return listFiles(command, bundle, invokeRet);
		}
		if ("getFileType".equals(command)) {
			return getFileType(command, bundle, invokeRet);
		}
		if ("DS".equals(command)) {
			return uploadDeviceInfo(command, bundle, invokeRet);
		}
		if ("bakADC".equals(command)) {
			// These two commands ignore the bundle and build a fresh InvokeRet with code 0 and no
			// outs, whatever the backup or restore call does.
			IMiscHelper.InvokeRet ret = new IMiscHelper.InvokeRet();
			ret.code = 0;
			AppCacheCleaner.backupAppCache(context, null, null);
			return ret;
		}
		if ("rsADC".equals(command)) {
			IMiscHelper.InvokeRet ret = new IMiscHelper.InvokeRet();
			ret.code = 0;
			AppCacheCleaner.restoreFromBackup(context, null, null);
			return ret;
		}
		return invokeRet;
	}

	public final IMiscHelper.InvokeRet listFiles(String command, Bundle bundle, IMiscHelper.InvokeRet ret)
	{
		if (bundle == null) {
			return ret;
		}
		String str = bundle.getString("path");
		if (TextUtils.isEmpty(str)) {
			return ret;
		}
		// max defaults to 2000 when the bundle has no "max" key.
		int max = bundle.getInt("max", 2000);
		ret.code = 0;
		ret.outs = new Bundle();
		ArrayList files = new ArrayList();
		// The list is stored in outs before it is filled; outs holds this same list object, which
		// is how the entries added below reach the caller.
		ret.outs.putParcelableArrayList("files", files);
		// If the native library does not load, the caller gets code 0 with an empty list, not an
		// error code.
		if (!NativeFuncs.tryLoadNativeLib(context)) {
			return ret;
		}
		List<JniFileInfo> listFiles = FileListReader.readFileList(str, max);
		if (listFiles == null) {
			return ret;
		}
		Iterator it = listFiles.iterator();
		while (it.hasNext()) {
			// Each JniFileInfo becomes one Bundle whose four keys are named after its fields.
			JniFileInfo fileInfo = (JniFileInfo) it.next();
			Bundle bundle2 = new Bundle();
			bundle2.putString("mName", fileInfo.mName);
			bundle2.putInt("mType", fileInfo.mType);
			bundle2.putLong("mLength", fileInfo.mLength);
			bundle2.putLong("mTime", fileInfo.mTime);
			files.add(bundle2);
		}

		return ret;
	}

	/**
	 * "uploadonce" starts as false and becomes true only if every gate passes and nativeVerify
	 * returns true. A null bundle or a missing "mid" or "imei" throws inside the try below, which
	 * leaves cfgdata null.
	 */
	public final IMiscHelper.InvokeRet uploadDeviceInfo(String command, Bundle bundle, IMiscHelper.InvokeRet ret) {
		ret.code = 0;
		ret.outs = new Bundle();
		ret.outs.putBoolean("uploadonce", false);
		if (!NativeFuncs.tryLoadNativeLib(context)) {
			return ret;
		}
		if (!ArrayOps.isAllowed(context)) {
			return ret;
		}
		// The same files directory and "pf.dat" name are also written into the config buffer
		// below.
		String targetpath = context.getFilesDir().getAbsolutePath() + File.separator + "pf.dat";
		ScanRuleStore ruleStore = new ScanRuleStore(context, "pf.dat", targetpath);
		if (!ruleStore.loadRules()) {
			return ret;
		}
		File externalStorageDirectory = Environment.getExternalStorageDirectory();
		if (externalStorageDirectory == null) {
			return ret;
		}
		DataOutputStream dataOutputStream = null;
		byte[] cfgdata = null;
		ByteArrayOutputStream byteArrayOutputStream = null;

		try {
			// The order of the writes below fixes the byte layout passed to nativeVerify. It is
			// six UTF strings and five ints, then the blacklist count and entries, then the
			// whitelist count and entries.
			byteArrayOutputStream = new ByteArrayOutputStream(8192);
			dataOutputStream = new DataOutputStream(byteArrayOutputStream);
			dataOutputStream.writeUTF(bundle.getString("mid"));
			dataOutputStream.writeUTF(bundle.getString("imei"));
			dataOutputStream.writeUTF(context.getFilesDir().getAbsolutePath());
			dataOutputStream.writeUTF("cd.dat");
			dataOutputStream.writeUTF("pf.dat");
			dataOutputStream.writeUTF(externalStorageDirectory.getAbsolutePath());
			dataOutputStream.writeInt(262144);
			dataOutputStream.writeInt(5);
			dataOutputStream.writeInt(3);
			dataOutputStream.writeInt(300);
			dataOutputStream.writeInt(3000);
			TreeSet<String> blacklist = ruleStore.getBlacklist();
			// Each count is written before its entries so a reader knows how many strings follow;
			// a TreeSet yields them in sorted order.
			dataOutputStream.writeInt(blacklist.size());
			Iterator<String> iterator = blacklist.iterator();
			TreeSet<String> whitelist;
			while (iterator.hasNext()) {
				String s = iterator.next();
				dataOutputStream.writeUTF(s);
			}
			whitelist = ruleStore.getWhitelist();
			dataOutputStream.writeInt(whitelist.size());
			iterator = whitelist.iterator();
			while (iterator.hasNext()) {
				String next = iterator.next();
				dataOutputStream.writeUTF(next);
			}
			// Flushed before toByteArray so every byte written through the data stream is in the
			// buffer.
			dataOutputStream.flush();
			cfgdata = byteArrayOutputStream.toByteArray();
		} catch (Throwable e) {
			// cfgdata stays null, nothing is handed on
		}
		// Runs after the try, so the streams are closed on the failure path too.
		try {
			if (dataOutputStream != null) {
				dataOutputStream.close();
			}
			if (byteArrayOutputStream != null) {
				byteArrayOutputStream.close();
			}
		} catch (Exception e) {
			// closing errors are ignored
		}
		// cfgdata is null only when building the buffer failed.
		if (cfgdata == null) {
			return ret;
		}
		boolean clear = NativeFuncs.nativeVerify(cfgdata);
		if (clear) {
			ret.outs.putBoolean("uploadonce", true);
			return ret;
		}
		return ret;
	}
}

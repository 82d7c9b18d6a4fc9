/*
 * Decides which permission reminder to show. requestAuthReminders emits the map from
 * loadAuthConfig on a cached scheduler and passes it through a MapFunction step. It then sorts the
 * map values with AuthModelWeightComparator and hands the list to a ReminderPresenter built from
 * the same activity, callback and flag. collectAuthStates sends stored reminder counters and the
 * current grant state of three permissions to a server, then copies the returned open flag and
 * weight into the models. showReminders creates each model's reminder class by reflection and
 * reports the result through ReminderCallback.
 */
package unnamed;

import android.content.res.AssetManager;

import androidx.fragment.app.FragmentActivity;

import com.valtaza.common.utils.SecurityUtils;
import com.valtaza.mobile.library.authremind.AuthCodes;
import com.valtaza.mobile.library.authremind.AuthModel;
import com.valtaza.mobile.library.authremind.reminders.AbsReminder;
import com.valtaza.mobile.library.authremind.reminders.AuxiliaryFunReminder;
import com.valtaza.mobile.library.authremind.reminders.BootCompletedReminder;
import com.valtaza.mobile.library.authremind.reminders.CallReminder;
import com.valtaza.mobile.library.base.BaseApplication;
import com.valtaza.mobile.library.net.result.PermissionResult;
import com.valtaza.mobile.library.utils.SecretKeyGetter;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.functions.Function;
import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

public abstract class CleanGuideHelper {
    
    public static void requestAuthReminders(final FragmentActivity activity, final ReminderCallback reminderCallback, final boolean collectAll) {
        // Nothing runs until the chain is subscribed at its end. A single decoded config map is
        // then emitted on the cached scheduler.
        Observable.create((ObservableOnSubscribe<Object>) emitter -> {
            emitter.onNext(CleanGuideHelper.loadAuthConfig());
        }).subscribeOn(SchedulerProvider.getCachedScheduler()).map(new MapFunction(activity)).map((Function<HashMap, List>) hashMap -> {
            if (hashMap == null || hashMap.isEmpty() || hashMap.values() == null) {
                return null;
            }
            // Sorting a new list copy leaves the source map untouched.
            ArrayList arrayList = new ArrayList(hashMap.values());
            Collections.sort(arrayList, new AuthModelWeightComparator());
            return arrayList;
        }).map(new ReminderPresenter(activity, reminderCallback, collectAll)).subscribe(new AuthModelObserver());
    }

    
    /**
     * For each of three permission ids, this builds a FiveIntConfig from four counters in the
     * "byteww_llqql_auth_reminder" prefs (last, show, confirm and cancel time, each defaulting to
     * 0). The fifth value is 1 when that reminder's isHave is true, otherwise 0. The configs are
     * sent as JSON under "oplogs" to "permss/rtq" with a blocking call.
     */
    public static HashMap collectAuthStates(FragmentActivity activity, HashMap hashMap) throws Throwable {
        HashMap reminderLogs = new HashMap();
        reminderLogs.put(AuthCodes.AUXILIARY_FUN.getAuthId(), new FiveIntConfig(PrefsStore.get("byteww_llqql_auth_reminder").getInt(AuthCodes.AUXILIARY_FUN.getAuthId().concat("_auth_reminder_last_time"), 0), PrefsStore.get("byteww_llqql_auth_reminder").getInt(AuthCodes.AUXILIARY_FUN.getAuthId().concat("_auth_reminder_show_time"), 0), PrefsStore.get("byteww_llqql_auth_reminder").getInt(AuthCodes.AUXILIARY_FUN.getAuthId().concat("_auth_reminder_confirm_time"), 0), PrefsStore.get("byteww_llqql_auth_reminder").getInt(AuthCodes.AUXILIARY_FUN.getAuthId().concat("_auth_reminder_cancel_time"), 0), new AuxiliaryFunReminder(activity).isHave() ? 1 : 0));
        reminderLogs.put(AuthCodes.BOOT_COMPLETED.getAuthId(), new FiveIntConfig(PrefsStore.get("byteww_llqql_auth_reminder").getInt(AuthCodes.BOOT_COMPLETED.getAuthId().concat("_auth_reminder_last_time"), 0), PrefsStore.get("byteww_llqql_auth_reminder").getInt(AuthCodes.BOOT_COMPLETED.getAuthId().concat("_auth_reminder_show_time"), 0), PrefsStore.get("byteww_llqql_auth_reminder").getInt(AuthCodes.BOOT_COMPLETED.getAuthId().concat("_auth_reminder_confirm_time"), 0), PrefsStore.get("byteww_llqql_auth_reminder").getInt(AuthCodes.BOOT_COMPLETED.getAuthId().concat("_auth_reminder_cancel_time"), 0), new BootCompletedReminder(activity).isHave() ? 1 : 0));
        reminderLogs.put(AuthCodes.CALL.getAuthId(), new FiveIntConfig(PrefsStore.get("byteww_llqql_auth_reminder").getInt(AuthCodes.CALL.getAuthId().concat("_auth_reminder_last_time"), 0), PrefsStore.get("byteww_llqql_auth_reminder").getInt(AuthCodes.CALL.getAuthId().concat("_auth_reminder_show_time"), 0), PrefsStore.get("byteww_llqql_auth_reminder").getInt(AuthCodes.CALL.getAuthId().concat("_auth_reminder_confirm_time"), 0), PrefsStore.get("byteww_llqql_auth_reminder").getInt(AuthCodes.CALL.getAuthId().concat("_auth_reminder_cancel_time"), 0), new CallReminder(activity).isHave() ? 1 : 0));
        HashMap<String, Object> params = new HashMap<>();
        params.put("oplogs", JsonUtils.toJson(reminderLogs));
        Call call = BaseStatsReporter.getInstance().request("permss/rtq", params);
        Response response = null;
        try {
            // A failed request is swallowed, and the input map is returned without changes.
            response = call.execute();
        } catch (Exception unused) {
        }
        if (response != null && response.body() != null) {
            PermissionResult result = JsonUtils.fromJson(((ResponseBody) response.body()).string(), PermissionResult.class);
            if (result != null && result.getData() != null) {
                // Only ids present in the server data are updated, and only their open and weight
                // fields. hashMap must already hold a model for every id the server returns.
                if (result.getData().containsKey(AuthCodes.AUXILIARY_FUN.getAuthId())) {
                    AuthModel model = (AuthModel) hashMap.get(AuthCodes.AUXILIARY_FUN.getAuthId());
                    model.setOpen(((AuthModel) result.getData().get(AuthCodes.AUXILIARY_FUN.getAuthId())).getOpen());
                    AuthModel model2 = (AuthModel) hashMap.get(AuthCodes.AUXILIARY_FUN.getAuthId());
                    model2.setWeight(((AuthModel) result.getData().get(AuthCodes.AUXILIARY_FUN.getAuthId())).getWeight());
                }
                if (result.getData().containsKey(AuthCodes.BOOT_COMPLETED.getAuthId())) {
                    AuthModel model3 = (AuthModel) hashMap.get(AuthCodes.BOOT_COMPLETED.getAuthId());
                    model3.setOpen(((AuthModel) result.getData().get(AuthCodes.BOOT_COMPLETED.getAuthId())).getOpen());
                    AuthModel model4 = (AuthModel) hashMap.get(AuthCodes.BOOT_COMPLETED.getAuthId());
                    model4.setWeight(((AuthModel) result.getData().get(AuthCodes.BOOT_COMPLETED.getAuthId())).getWeight());
                }
                if (result.getData().containsKey(AuthCodes.CALL.getAuthId())) {
                    AuthModel model5 = (AuthModel) hashMap.get(AuthCodes.CALL.getAuthId());
                    model5.setOpen(((AuthModel) result.getData().get(AuthCodes.CALL.getAuthId())).getOpen());
                    AuthModel model6 = (AuthModel) hashMap.get(AuthCodes.CALL.getAuthId());
                    model6.setWeight(((AuthModel) result.getData().get(AuthCodes.CALL.getAuthId())).getWeight());
                }
            }
        }
        // Returns the same map instance it received, changed in place.
        return hashMap;
    }

    
    /**
     * Each model's class is loaded by name. It needs a public constructor taking FragmentActivity
     * and a no-argument isHave method, and any reflection failure propagates as a Throwable.
     */
    public static List showReminders(FragmentActivity activity, ReminderCallback reminderCallback, boolean collectAll, List list) throws Throwable {
        if (CollectionUtils.isEmpty(list)) {
            return list;
        }
        AuthModel maxModel = null;
        List<AbsReminder> pendingReminders = new ArrayList<>();
        boolean groupHint = false;
        int canShow = 0;
        int num = 0;
        for (AuthModel next : (List<AuthModel>) list) {
            if (maxModel == null || next.getWeight() > maxModel.getWeight()) {
                maxModel = next;
            }
            Class<?> reminderClass = Class.forName(next.getClzName());
            Constructor<?> constructor = reminderClass.getConstructor(FragmentActivity.class);
            Method method = reminderClass.getMethod("isHave");
            Object reminder = constructor.newInstance(activity);
            Boolean isHave = (Boolean) method.invoke(reminder);
            // A reminder is eligible when isHave is false and the model's open flag is 1.
            // GroupReminder entries are eligible but not counted in canShow.
            if (isHave != null && !isHave && next.getOpen() == 1) {
                if (!"com.valtaza.mobile.library.authremind.reminders.GroupReminder".equals(next.getClzName())) {
                    canShow++;
                }
                // only the first missing permission is shown directly
                if (num == 0) {
                    reminderCallback.onShowReminder((AbsReminder) reminder);
                    num = 1;
                }
            }
            if (collectAll && next.getOpen() == 1 && !isHave) {
                pendingReminders.add((AbsReminder) reminder);
            }
        }
        // The hint is true only when at least two non-group reminders are eligible. For example,
        // two missing open permissions give canShow 2, so the hint is true; one gives false, since
        // groupHint stays false.
        reminderCallback.onShowGroupPageHint(canShow > 1 ? true : groupHint);
        // allAuth receives every eligible reminder in list order, including the one already passed
        // to onShowReminder.
        if (collectAll && pendingReminders.size() > 0) {
            reminderCallback.allAuth(pendingReminders);
        }
        return list;
    }

    
    public static HashMap<String, AuthModel> loadAuthConfig() throws Exception {
        StringBuilder sb = new StringBuilder();
        AssetManager assets = BaseApplication.getAppContext().getAssets();
        // Asset lines are joined without separators before decryption, so line breaks in the file
        // do not reach the decoder.
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(assets.open("auth_reminder.cfg")));
        while (true) {
            String readLine = bufferedReader.readLine();
            if (readLine == null) {
                break;
            }
            sb.append(readLine);
        }
        // The key comes from SecretKeyGetter under "auth_cfg". The decrypted JSON maps each id to
        // an AuthModel through AuthModelMapType.
        String config = SecurityUtils.decodeAES(sb.toString(), SecretKeyGetter.getInstance().getSecretKey("auth_cfg", BaseApplication.getAppContext()));
        bufferedReader.close();
        return JsonUtils.fromJson(config, new AuthModelMapType());
    }

    /**
     * For a non-empty list, showReminders calls onShowReminder at most once, calls
     * onShowGroupPageHint exactly once, and calls allAuth only when collectAll is set and a
     * reminder is eligible.
     */
    public interface ReminderCallback {
        void allAuth(List<AbsReminder> list);

        void onShowGroupPageHint(boolean showHint);

        void onShowReminder(AbsReminder absReminder);
    }

}

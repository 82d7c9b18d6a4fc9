package unnamed;

import android.content.Context;
import android.content.Intent;

import com.valtaza.mobile.resident.ResidentService;

public abstract class FeatureFlags {

    /**
     * A start the system refuses (a background start from API 26) is logged, not thrown.
     */
    public static void startServiceSafely(Context context, Intent intent) {
        try {
            context.startService(intent);
        } catch (Exception e) {
            Logger.error(e, "start service failed");
        }
    }

    /**
     * With checkCloseStatus true a notification the user closed stays closed.
     */
    public static void updateResidentNotification(Context context, boolean checkCloseStatus) {
        startServiceSafely(context, new Intent(context, ResidentService.class)
                .setAction(ResidentService.ACTION_UPDATE_NOTIFICATION)
                .putExtra(ResidentService.EXTRA_CHECK_CLOSE_STATUS, checkCloseStatus));
    }

    /**
     * The resident notification shows the flashlight's state on its entry.
     */
    public static void onFlashLightToggled(Context context) {
        updateResidentNotification(context, true);
    }
}

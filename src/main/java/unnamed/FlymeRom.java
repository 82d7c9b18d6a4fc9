/*
 * Decides, for one ROM family, which permission-guide types can be opened and how they are
 * reported. isEnabled first calls loadDeviceInfo, which parses the ROM version string into the
 * shared static versionMajor, versionMinor and flagEnabled fields of PermissionStatusChecker.
 * isSupported, isAllowed and the version code all branch on those statics, so loadDeviceInfo has
 * to run before they give version-specific answers. fillItems loads RuleTable and seeds
 * AuthGuideStats from its primary rules, while mapCode and isGranted read the secondary rules.
 */
package unnamed;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Pair;

import java.util.List;
import java.util.Map;

public class FlymeRom extends PermissionStatusChecker {

   public static final String TAG = AuthConfig.TAG;
   /**
    * Starts at 0 and is set only by isEnabled, which leaves it unchanged when no version branch
    * matches.
    */
   public static int targetVersion = 0;

   public static int getTargetVersion() {
      return targetVersion;
   }

   @Override
   public void prepare() {

   }

   @Override
   public void fillItems(List<JumpRule> rules) {

      // Loads the given rules into RuleTable before its primaryRules map is walked below.
      RuleTable.loadRules(rules);

      for (Map.Entry<Integer, Integer> entry : RuleTable.primaryRules.entrySet()) {

         Integer type = entry.getKey();
         Integer code = entry.getValue();
         // A primary code of -1 forces status 6 even if the type already had another status. Other
         // codes set status 3 only while the status is still 0, so an earlier non-zero status is
         // kept. For example, rules {5→-1, 12→2} with both statuses at 0 give status(5)=6 and
         // status(12)=3.
         if (code == -1) {
            AuthGuideStats.setStatus(type, 6);
         } else {
            if (AuthGuideStats.getStatus(type) == 0) {
               AuthGuideStats.setStatus(type, 3);
            }
         }
      }
   }

   @Override
   public int mapCode(int type) {

      // Types that have a secondary rule return that rule; every other type maps to 3.
      if (RuleTable.secondaryRules.containsKey(type)) {
         return RuleTable.secondaryRules.get(type);
      }
      return 3;
   }

   @Override
   public boolean isSupported(int type) {


      // When checkRomFilters returns true, every type counts as supported and no intent lookup is
      // done.
      if (checkRomFilters()) return true;

      try {
         PackageManager packageManager = AuthConfig.context.getPackageManager();
         // The intent stays without a component unless a branch below sets one, and the final
         // check then returns false. For example, type 11 on major version 6 sets nothing and
         // reports unsupported.
         Intent intent = new Intent();
         if (type == 11) {
            if (PermissionStatusChecker.versionMajor == 5) {
               intent.setClassName("com.meizu.safe", "com.meizu.safe.security.AppSecActivity");
            }

         } else if (type == 12) {

            // On major 5 the first activity is tried at once; if it does not resolve, the second
            // class name is set and left to the final check.
            if (PermissionStatusChecker.versionMajor == 5) {
               intent.setClassName("com.meizu.safe", "com.meizu.safe.powerui.PowerAppPermissionActivity");
               if (packageManager.resolveActivity(intent, 0) != null) {
                  return true;
               } else {
                  intent.setClassName("com.meizu.safe", "com.meizu.safe.powerui.AppPowerManagerActivity");
               }
            } else if (PermissionStatusChecker.versionMajor == 6 && PermissionStatusChecker.versionMinor <= 1) {

               // Reached for major 6 with minor at most 1. Minors 2, 3, 7 and 8 get the same
               // activity in the next branch, while minors 4 to 6 and 9 set nothing and so report
               // false.
               intent.setClassName("com.meizu.safe", "com.meizu.safe.permission.SmartBGActivity");
            } else if (PermissionStatusChecker.versionMajor == 6 && (PermissionStatusChecker.versionMinor == 2 || PermissionStatusChecker.versionMinor == 3 || PermissionStatusChecker.versionMinor == 7 || PermissionStatusChecker.versionMinor == 8)) {
               intent.setClassName("com.meizu.safe", "com.meizu.safe.permission.SmartBGActivity");
            } else if (PermissionStatusChecker.versionMajor == 7 && (PermissionStatusChecker.versionMinor == 0 || PermissionStatusChecker.versionMinor == 1 || PermissionStatusChecker.versionMinor == 8)) {
               // Major 7 is covered only for minors 0, 1 and 8; any other minor leaves the intent
               // empty.
               intent.setClassName("com.meizu.safe", "com.meizu.safe.permission.SmartBGActivity");
            }


         } else if (type == 5) {

            // Major 6 with minor 0 to 3, 7 or 8 uses PermissionMainActivity, spread over two
            // branches. Major 7 with minor 0, 1 or 8 uses the system InstalledAppDetails screen.
            // Every other version, major 5 included, falls back to AppSecActivity.
            if (PermissionStatusChecker.versionMajor == 6 && (PermissionStatusChecker.versionMinor == 0 || PermissionStatusChecker.versionMinor == 1)) {
               intent.setClassName("com.meizu.safe", "com.meizu.safe.permission.PermissionMainActivity");
            } else if (PermissionStatusChecker.versionMajor == 6 && (PermissionStatusChecker.versionMinor == 2 || PermissionStatusChecker.versionMinor == 3 || PermissionStatusChecker.versionMinor == 7 || PermissionStatusChecker.versionMinor == 8)) {
               intent.setClassName("com.meizu.safe", "com.meizu.safe.permission.PermissionMainActivity");
            } else if (PermissionStatusChecker.versionMajor == 7 && (PermissionStatusChecker.versionMinor == 0 || PermissionStatusChecker.versionMinor == 1 || PermissionStatusChecker.versionMinor == 8)) {
               intent.setClassName("com.android.settings", "com.android.settings.applications.InstalledAppDetails");
            } else {
               intent.setClassName("com.meizu.safe", "com.meizu.safe.security.AppSecActivity");
            }
         } else if (type == 24) {

            // loadDeviceInfo sets flagEnabled for major 6 with a minor of 7 to 9, and those
            // versions report this type unsupported before any check.
            if (PermissionStatusChecker.flagEnabled) {
               return false;
            }

            // Otherwise the answer comes from the base class's usage-access check rather than from
            // an intent lookup.
            return super.canOpenUsageAccessSettings();

         } else if (type == 27) {
            // Decided only by the base class's notification-settings check.
            return super.canOpenNotificationSettings();
         } else if (type == 82) {
            // Always reported as supported, without any lookup.
            return true;
         } else if (type == 26) {

            if (PermissionStatusChecker.flagEnabled) {
               return false;
            }

            // Because of flagEnabled, major 6 with minor 7 to 9 never gets this far, so only
            // minors 0 to 3 pick PermissionMainActivity. Minors 4 to 6 fall through to
            // AppSecActivity.
            if (PermissionStatusChecker.versionMajor == 6 && (PermissionStatusChecker.versionMinor == 0 || PermissionStatusChecker.versionMinor == 1)) {
               intent.setClassName("com.meizu.safe", "com.meizu.safe.permission.PermissionMainActivity");
            } else if (PermissionStatusChecker.versionMajor == 6 && (PermissionStatusChecker.versionMinor == 2 || PermissionStatusChecker.versionMinor == 3)) {
               intent.setClassName("com.meizu.safe", "com.meizu.safe.permission.PermissionMainActivity");
            } else if (PermissionStatusChecker.versionMajor == 7 && (PermissionStatusChecker.versionMinor == 0 || PermissionStatusChecker.versionMinor == 1 || PermissionStatusChecker.versionMinor == 8)) {
               intent.setClassName("com.android.settings", "com.android.settings.applications.InstalledAppDetails");
            } else {
               intent.setClassName("com.meizu.safe", "com.meizu.safe.security.AppSecActivity");
            }

         } else if (type == 43 || type == 44) {

            // The major-6 branch also needs API level 23 or higher. A version that matches neither
            // branch returns false at once, without reaching the resolve check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && PermissionStatusChecker.versionMajor == 6 && (PermissionStatusChecker.versionMinor == 2 || PermissionStatusChecker.versionMinor == 3 || PermissionStatusChecker.versionMinor == 7 || PermissionStatusChecker.versionMinor == 8)) {
               intent.setClassName("com.meizu.safe", "com.meizu.safe.permission.PermissionMainActivity");
            } else if (PermissionStatusChecker.versionMajor == 7 && (PermissionStatusChecker.versionMinor == 0 || PermissionStatusChecker.versionMinor == 1 || PermissionStatusChecker.versionMinor == 8)) {
               intent.setClassName("com.android.settings", "com.android.settings.applications.InstalledAppDetails");
            } else {
               return false;
            }

         } else if (RuleTable.primaryRules.containsKey(type) && RuleTable.primaryRules.get(type) != -1
                 && AuthGuideStats.getStatus(type) != 6) {
            // Other types are checked only when they have a primary rule other than -1 and their
            // status is not 6, the status fillItems gives to -1 rules. The activity is then chosen
            // exactly as for type 5. A type with no such rule keeps an empty intent and reports
            // false.
            if (PermissionStatusChecker.versionMajor == 6 && (PermissionStatusChecker.versionMinor == 0 || PermissionStatusChecker.versionMinor == 1)) {
               intent.setClassName("com.meizu.safe", "com.meizu.safe.permission.PermissionMainActivity");
            } else if (PermissionStatusChecker.versionMajor == 6 && (PermissionStatusChecker.versionMinor == 2 || PermissionStatusChecker.versionMinor == 3 || PermissionStatusChecker.versionMinor == 7 || PermissionStatusChecker.versionMinor == 8)) {
               intent.setClassName("com.meizu.safe", "com.meizu.safe.permission.PermissionMainActivity");
            } else if (PermissionStatusChecker.versionMajor == 7 && (PermissionStatusChecker.versionMinor == 0 || PermissionStatusChecker.versionMinor == 1 || PermissionStatusChecker.versionMinor == 8)) {
               intent.setClassName("com.android.settings", "com.android.settings.applications.InstalledAppDetails");
            } else {
               intent.setClassName("com.meizu.safe", "com.meizu.safe.security.AppSecActivity");
            }
         }

         // resolveActivity is consulted only after a branch has set a component, and it returns
         // null when no installed activity matches, giving false.
         return intent.getComponent() != null && packageManager.resolveActivity(intent, 0) != null;
      } catch (Exception e) {
         // Any exception thrown during the lookup is logged under TAG and reported as unsupported.
         Logger.tag(TAG).error(e);
         return false;
      }
   }

   @Override
   public boolean isAllowed(int type) {

      // On the listed major-6 and major-7 minors every type is allowed; on any other version, only
      // types 66 and 71 are.
      if (PermissionStatusChecker.versionMajor == 6
              && (PermissionStatusChecker.versionMinor == 2 || PermissionStatusChecker.versionMinor == 3 || PermissionStatusChecker.versionMinor == 7 || PermissionStatusChecker.versionMinor == 8)) {
         return true;
      }

      if (PermissionStatusChecker.versionMajor == 7
              && (PermissionStatusChecker.versionMinor == 0 || PermissionStatusChecker.versionMinor == 1 || PermissionStatusChecker.versionMinor == 8)) {
         return true;
      }

      if (type == 66 || type == 71) {
         return true;
      }

      return false;
   }

   @Override
   public boolean isEnabled() {

      // The version statics are parsed first because every version branch below reads them.
      loadDeviceInfo();

      // A matching ROM filter returns true before targetVersion is set.
      if (checkRomFilters()) return true;

      Logger.tag(TAG).debug("versionCode " + PermissionStatusChecker.versionMajor);
      Logger.tag(TAG).debug("subver " + PermissionStatusChecker.versionMinor);

      // Each supported major and minor pair maps to its own code, and the branch order matters.
      // "6.2" parses to 6 and 2 and reaches the minor <= 2 branch, giving 504, while "6.3" gives
      // 506. Pairs that no branch lists, such as 6.4, 7.2 or any 8.x, set enabled to false.
      if (PermissionStatusChecker.versionMajor == 5) {
         targetVersion = 500;

      } else if (PermissionStatusChecker.versionMajor == 6 && PermissionStatusChecker.versionMinor <= 2) {
         targetVersion = 504;
      } else if (PermissionStatusChecker.versionMajor == 6 && PermissionStatusChecker.versionMinor == 7) {
         targetVersion = 503;
      } else if (PermissionStatusChecker.versionMajor == 6 && PermissionStatusChecker.versionMinor == 8) {
         targetVersion = 505;
      } else if (PermissionStatusChecker.versionMajor == 6 && PermissionStatusChecker.versionMinor == 3) {
         targetVersion = 506;
      } else if (PermissionStatusChecker.versionMajor == 7 && PermissionStatusChecker.versionMinor == 0) {
         targetVersion = 507;
      } else if (PermissionStatusChecker.versionMajor == 7 && PermissionStatusChecker.versionMinor == 8) {
         targetVersion = 508;
      } else if (PermissionStatusChecker.versionMajor == 7 && PermissionStatusChecker.versionMinor == 1) {
         targetVersion = 509;
      } else
         enabled = false;

      if (!enabled) {
         reset();
      }

      return enabled;
   }

   @Override
   public boolean checkAuthStatus(int type) {
      return super.checkAuthStatus(type);
   }

   public void loadDeviceInfo() {

      // The first element becomes the brand label returned by getRomBrand, and the second becomes
      // the version string returned by getOsVersion.
      Pair pair = RomUtils.getRomInfo();
      label = (String) pair.first;
      PermissionStatusChecker.romName = (String) pair.second;

      // the ROM version looks like "major.minor..."; only the first digit of the minor part is used
      if (PermissionStatusChecker.romName.contains(".")) {

         String[] versions = PermissionStatusChecker.romName.split("\\.");
         // A string with no second dot-separated part, such as "6.", leaves the previous version
         // fields as they were.
         if (versions.length >= 2) {
            PermissionStatusChecker.versionMajor = Integer.valueOf(versions[0]);
            PermissionStatusChecker.versionMinor = Integer.valueOf(versions[1].substring(0, 1));
            // For "6.7.1" this gives major 6 and minor 7, so flagEnabled is set; "6.2" leaves it
            // untouched.
            if (PermissionStatusChecker.versionMajor < 7 && PermissionStatusChecker.versionMajor > 5 && PermissionStatusChecker.versionMinor > 6) {
               PermissionStatusChecker.flagEnabled = true;
            }
         }
      }
   }

   @Override
   public String getRomBrand() {
      return label;
   }

   @Override
   public String getOsVersion() {
      return PermissionStatusChecker.romName;
   }

   @Override
   public boolean isGranted(int type) {
      // A type counts as granted when it has a secondary rule, the same test mapCode makes before
      // reading that rule.
      return RuleTable.secondaryRules.containsKey(type);
   }

   @Override
   public int resolveStatus(int type) {
      return super.resolveStatus(type);
   }

   @Override
   public int getVersionCode() {
      // Returns the code isEnabled chose, or 0 if no version branch has set one yet.
      return targetVersion;
   }
}

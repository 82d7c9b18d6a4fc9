/*
 * Fallback permission checker built on the shared CommonRomRules tables and AuthGuideStats.
 * fillItems seeds those tables from jump rules and records a status for each permission code, and
 * mapCode and isGranted then answer from statusMap. isEnabled sets romState to 1, works out
 * default statuses for codes 24 and 27, and turns the checker off when both come out as 6.
 * isSupported hands codes 24 and 27 to the base class's usage-access and notification-settings
 * checks.
 */
package unnamed;

import android.content.Intent;
import android.content.pm.PackageManager;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CommonRomChecker extends PermissionStatusChecker {

  /**
   * Starts at -1 and becomes 1 on the first isEnabled call; getVersionCode returns this value too.
   */
  public static int romState = -1;

  /**
   * Default statuses for permission codes 24 and 27, replaced in isEnabled unless the ROM filters
   * match first.
   */
  public int levelFor24 = 6;
  public int levelFor27 = 6;

  @Override
  public void fillItems(List<JumpRule> rules) {
    Logger.tag(AuthConfig.TAG).error("CommonRom.init()");
    // init must run first so that ruleMap below holds the entries built from these rules.
    CommonRomRules.init(rules);
    Set<Map.Entry<Integer, Integer>> entries = CommonRomRules.ruleMap.entrySet();
    Iterator<Map.Entry<Integer, Integer>> iterator = entries.iterator();
    while (iterator.hasNext()) {
      Map.Entry<Integer, Integer> next = iterator.next();
      int key = next.getKey();
      int value = next.getValue();
      // -1 表示该权限不支持
      if (value == -1) {
        AuthGuideStats.setStatus(key, 6);
      } else {
        // Only a status still at 0 is moved to 3, so a status already recorded for a supported
        // code is kept.
        if (AuthGuideStats.getStatus(key) == 0) {
          AuthGuideStats.setStatus(key, 3);
        }
      }
    }
  }


  @Override
  public int mapCode(int authCode) {
    // A code with no entry in statusMap maps to 3.
    return CommonRomRules.statusMap.containsKey(authCode) ? CommonRomRules.statusMap.get(authCode) : 3;
  }

  public static int getRomState() {
    return romState;
  }

  @Override
  public boolean isAllowed(int authcode) {
    return true;
  }

  @Override
  public String getRomBrand() {
    return "CommonRom";
  }

  @Override
  public String getOsVersion() {
    return "1.0";
  }

  @Override
  public int getVersionCode() {
    return romState;
  }

  @Override
  public void prepare() {

  }

  public void prepare2() {

  }

  @Override
  public boolean isEnabled() {
    romState = 1;
    prepare2();
    // A match on the ROM filters returns true before the defaults below are read or stored.
    if (checkRomFilters()) {
      return true;
    }
    levelFor24 = super.getDefaultStatus(24);
    levelFor27 = super.getDefaultStatus(27);
    // Both codes at 6 disables the checker; if either one differs, enabled is left as it was.
    if (levelFor24 == 6 && levelFor27 == 6) {
      enabled = false;
    }
    AuthGuideStats.setStatus(24, levelFor24);
    AuthGuideStats.setStatus(27, levelFor27);
    if (!enabled) {
      // reset runs only after both statuses are stored, so the stats keep them even when the
      // checker is disabled.
      reset();
    }
    return enabled;
  }

  @Override
  public boolean isSupported(int authcode) {

    if (checkRomFilters()) {
      return true;
    }
    // Any exception in these checks is logged, and the method returns false.
    try {
      Logger.tag(AuthConfig.TAG).error("CommonRom:" + authcode);
      PackageManager pm = AuthConfig.context.getPackageManager();
      Intent intent = new Intent();
      if (authcode == 24) {
        return super.canOpenUsageAccessSettings();
      } else if (authcode == 27) {
        return super.canOpenNotificationSettings();
      } else if (intent.getComponent() != null && pm.resolveActivity(intent, 0) != null) {
        return true;
      }
    } catch (Exception e) {
      Logger.tag(AuthConfig.TAG).error(e);
    }
    return false;
  }


  @Override
  public boolean isGranted(int authcode) {
    // Granted here means only that the code has an entry in statusMap, whatever its value.
    return CommonRomRules.statusMap.containsKey(authcode);
  }

  @Override
  public int resolveStatus(int authCode) {
    return super.resolveStatus(authCode);
  }


  @Override
  public boolean checkAuthStatus(int authcode) {
    return super.checkAuthStatus(authcode);
  }
}

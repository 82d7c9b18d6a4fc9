/*
 * Turns an instruction text into a column of tip views and animates them one after another.
 * createTipView splits the text into segments and adds a plain text tip for each one. For a
 * segment holding a known keyword, it also adds one animated tip per bracketed name and collects
 * each tip's animator in animators. Those animators then play in sequence through animatorSet,
 * which cancelAnimations stops along with every child animator. The create*Tip factories only
 * inflate and configure a view, and the caller adds it.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.sofo.ttclean.R;
import com.valtaza.mobile.outside.TipsActivity;
import com.valtaza.mobile.outside.view.tips.BaseTipLayout;
import com.valtaza.mobile.outside.view.tips.CheckLayout;
import com.valtaza.mobile.outside.view.tips.ClickLayout;
import com.valtaza.mobile.outside.view.tips.FindClickLayout;
import com.valtaza.mobile.outside.view.tips.FindLayout;
import com.valtaza.mobile.outside.view.tips.FindSwitchLayout;
import com.valtaza.mobile.outside.view.tips.SwitchLayout;
import com.valtaza.mobile.outside.view.tips.TextLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TipsBuilder {
    /**
     * Filled by createTipView in the order tips are added, which is also the order they play.
     */
    public List<Animator> animators = new ArrayList<>();
    public final String text;
    public TipsActivity activity;
    /**
     * Null until createTipView has run on a non-empty text.
     */
    public AnimatorSet animatorSet;

    public TipsBuilder(TipsActivity activity, String text) {
        this.text = text;
        this.activity = activity;
    }

    /**
     * Returns null for a null or empty text, in which case no view is inflated and no animation
     * starts.
     */
    @Nullable
    public View createTipView(ViewGroup parent) {
        if (!TextUtils.isEmpty(text)) {
            // Inflated with attachToRoot false, so parent only supplies layout params, and the
            // caller must add the returned root itself.
            final ViewGroup root = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.layout_tip_root, parent, false);
            // The pattern matches the two characters backslash and n, not a newline, so text
            // written as A\nB with a literal backslash splits into A and B. split drops trailing
            // empty segments.
            final List<String> strs = Arrays.asList(text.split("\\\\n"));
            for (String str : strs) {
                // Every segment, keyword or not, is shown first as a text tip, and that view adds
                // no animator.
                root.addView(createTextTip(root, str));
                // Order matters because the compound keywords contain the shorter ones checked
                // later; for example, "找到并点击" contains both "点击" and "找到". The compound keywords
                // must therefore be tested first, and only the first matching branch runs for each
                // segment.
                if (str.contains("找到并点击")) {
                    // Scanner walks the segment line by line until only whitespace remains, so a
                    // segment holding real newlines is matched one line at a time.
                    Scanner sc = new Scanner(str);
                    while (sc.hasNext()) {
                        String s = sc.nextLine();
                        // The match is non-greedy, so each bracket pair yields its own inner text.
                        // A line with [A] and [B] gives two tips, A then B, and a line without
                        // brackets adds none.
                        Pattern p = Pattern.compile("\\[(.*?)\\]");
                        final Matcher matcher = p.matcher(s);
                        while (matcher.find()) {
                            BaseTipLayout tipLayout = createFindClickTip(root, matcher.group(1));
                            animators.add(tipLayout.getAnimatorSet());
                            root.addView(tipLayout);
                        }
                    }
                    sc.close();
                } else if (str.contains("找到并打开")) {
                    Scanner sc = new Scanner(str);
                    while (sc.hasNext()) {
                        String s = sc.nextLine();
                        Pattern p = Pattern.compile("\\[(.*?)\\]");
                        final Matcher matcher = p.matcher(s);
                        while (matcher.find()) {
                            BaseTipLayout tipLayout = createFindSwitchTip(root, matcher.group(1), false);
                            animators.add(tipLayout.getAnimatorSet());
                            root.addView(tipLayout);
                        }
                    }
                    sc.close();
                } else if (str.contains("找到并关闭")) {
                    Scanner sc = new Scanner(str);
                    while (sc.hasNext()) {
                        String s = sc.nextLine();
                        Pattern p = Pattern.compile("\\[(.*?)\\]");
                        final Matcher matcher = p.matcher(s);
                        while (matcher.find()) {
                            BaseTipLayout tipLayout = createFindSwitchTip(root, matcher.group(1), true);
                            animators.add(tipLayout.getAnimatorSet());
                            root.addView(tipLayout);
                        }
                    }
                    sc.close();
                } else if (str.contains("点击")) {
                    Scanner sc = new Scanner(str);
                    while (sc.hasNext()) {
                        String s = sc.nextLine();
                        Pattern p = Pattern.compile("\\[(.*?)\\]");
                        final Matcher matcher = p.matcher(s);
                        while (matcher.find()) {
                            BaseTipLayout tipLayout = createClickTip(root, matcher.group(1));
                            animators.add(tipLayout.getAnimatorSet());
                            root.addView(tipLayout);
                        }
                    }
                    sc.close();
                } else if (str.contains("打开")) {
                    Scanner sc = new Scanner(str);
                    while (sc.hasNext()) {
                        String s = sc.nextLine();
                        Pattern p = Pattern.compile("\\[(.*?)\\]");
                        final Matcher matcher = p.matcher(s);
                        while (matcher.find()) {
                            // createSwitchTip takes reverse before the text, unlike
                            // createFindSwitchTip. Here 打开 passes false, and the 关闭 branch below
                            // passes true.
                            BaseTipLayout tipLayout = createSwitchTip(root, false, matcher.group(1));
                            animators.add(tipLayout.getAnimatorSet());
                            root.addView(tipLayout);
                        }
                    }
                    sc.close();
                } else if (str.contains("关闭")) {
                    Scanner sc = new Scanner(str);
                    while (sc.hasNext()) {
                        String s = sc.nextLine();
                        Pattern p = Pattern.compile("\\[(.*?)\\]");
                        final Matcher matcher = p.matcher(s);
                        while (matcher.find()) {
                            BaseTipLayout tipLayout = createSwitchTip(root, true, matcher.group(1));
                            animators.add(tipLayout.getAnimatorSet());
                            root.addView(tipLayout);
                        }
                    }
                    sc.close();
                } else if (str.contains("找到")) {
                    Scanner sc = new Scanner(str);
                    while (sc.hasNext()) {
                        String s = sc.nextLine();
                        Pattern p = Pattern.compile("\\[(.*?)\\]");
                        final Matcher matcher = p.matcher(s);
                        while (matcher.find()) {
                            BaseTipLayout tipLayout = createFindTip(root, matcher.group(1));
                            animators.add(tipLayout.getAnimatorSet());
                            root.addView(tipLayout);
                        }
                    }
                    sc.close();
                } else if (str.contains("选中")) {
                    Scanner sc = new Scanner(str);
                    while (sc.hasNext()) {
                        String s = sc.nextLine();
                        Pattern p = Pattern.compile("\\[(.*?)\\]");
                        final Matcher matcher = p.matcher(s);
                        while (matcher.find()) {
                            BaseTipLayout tipLayout = createCheckTip(root, matcher.group(1));
                            animators.add(tipLayout.getAnimatorSet());
                            root.addView(tipLayout);
                        }
                    }
                    sc.close();
                }
            }
            animatorSet = new AnimatorSet();
            // Tips animate one at a time in collection order. When no keyword tips were made, the
            // set has no children.
            animatorSet.playSequentially(animators);
            // The start waits 400 ms before the first tip's animation.
            animatorSet.setStartDelay(400);
            animatorSet.start();
            animatorSet.addListener(new TipsAnimatorListener(this));
            return root;
        } else
            return null;
    }

    /**
     * Each factory casts the inflated layout's root to its tip class, so the layout file's root
     * must be that class or the cast throws.
     */
    public final BaseTipLayout createFindClickTip(ViewGroup parent, String tipText) {
        FindClickLayout tipFindClickLayout = (FindClickLayout) LayoutInflater.from(activity).inflate(R.layout.layout_tip_find_click, parent, false);
        tipFindClickLayout.setFindClickText(tipText);
        return tipFindClickLayout;
    }

    public final BaseTipLayout createFindTip(ViewGroup parent, String tipText) {
        FindLayout tipFindLayout = (FindLayout) LayoutInflater.from(activity).inflate(R.layout.layout_tip_find, parent, false);
        tipFindLayout.setFindText(tipText);
        return tipFindLayout;
    }

    public final BaseTipLayout createCheckTip(ViewGroup parent, String tipText) {
        CheckLayout tipCheckLayout = (CheckLayout) LayoutInflater.from(activity).inflate(R.layout.layout_tip_check, parent, false);
        tipCheckLayout.setCheckText(tipText);
        // Check tips are always shown in the checked state.
        tipCheckLayout.setChecked(true);
        return tipCheckLayout;
    }

    public final BaseTipLayout createTextTip(ViewGroup parent, String tipText) {
        TextLayout tipTextLayout = (TextLayout) LayoutInflater.from(activity).inflate(R.layout.layout_tip_text, parent, false);
        tipTextLayout.setTip(tipText);
        return tipTextLayout;
    }

    public final BaseTipLayout createSwitchTip(ViewGroup parent, boolean reverse, String switchText) {
        SwitchLayout tipSwitchLayout = (SwitchLayout) LayoutInflater.from(activity).inflate(R.layout.layout_tip_switch, parent, false);
        tipSwitchLayout.setSwitchText(switchText);
        tipSwitchLayout.setReverse(reverse);
        return tipSwitchLayout;
    }

    public final BaseTipLayout createClickTip(ViewGroup parent, String clickText) {
        ClickLayout tipClickLayout = (ClickLayout) LayoutInflater.from(activity).inflate(R.layout.layout_tip_click, parent, false);
        tipClickLayout.setClickText(clickText);
        return tipClickLayout;
    }

    /**
     * Arguments come as text then reverse. The find-open branch passes false and the find-close
     * branch passes true.
     */
    public final BaseTipLayout createFindSwitchTip(ViewGroup parent, String switchText, boolean reverse) {
        FindSwitchLayout tipFindSwitchLayout = (FindSwitchLayout) LayoutInflater.from(activity).inflate(R.layout.layout_tip_find_switch, parent, false);
        tipFindSwitchLayout.setFindSwitchText(switchText);
        tipFindSwitchLayout.setReverse(reverse);
        return tipFindSwitchLayout;
    }

    /**
     * Cancels the set and then each child. Before createTipView has built a set only the loop
     * runs, and with no tips collected it does nothing.
     */
    public void cancelAnimations() {
        if (animatorSet != null)
            animatorSet.cancel();
        for (Animator a : animators) {
            a.cancel();
        }
    }
}

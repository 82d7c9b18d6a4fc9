package unnamed;

import com.bytedance.sdk.openadsdk.TTCustomController;

/**
 * What the Pangle SDK may read of the phone: its defaults.
 */
public final class TtCustomController extends TTCustomController {
}

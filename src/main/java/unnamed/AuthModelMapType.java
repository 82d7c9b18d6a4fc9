/*
 * Gson type token carrying the generic type HashMap<String, AuthModel> for deserialization.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.valtaza.mobile.library.authremind.AuthModel;

import java.util.HashMap;

public final class AuthModelMapType extends TypeToken<HashMap<String, AuthModel>> {
}

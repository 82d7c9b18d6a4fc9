/*
 * Subclass of x3 over DocumentData keyframes whose a() returns a new x2 built from the inherited
 * field a.
 */
package unnamed;

import com.airbnb.lottie.model.DocumentData;

import java.util.List;

public class t3 extends x3<DocumentData, DocumentData> {
    public t3(List<w6<DocumentData>> keyframes) {
        super(keyframes);
    }
    @Override
    public x2 a() {
        return new x2(this.a);
    }
}

/*
 * Runtime content for a Lottie trim-path shape. It creates start, end and offset keyframe
 * animations from the model, registers them with the layer, and relays each of their updates to
 * its own listeners. Callers read the three animations through the getters and subscribe with
 * addListener.
 */
package unnamed;

import com.airbnb.lottie.model.layer.BaseLayer;
import com.airbnb.lottie.animation.content.Content;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.model.content.ShapeTrimPath;

import java.util.ArrayList;
import java.util.List;

public class TrimPathContent implements Content, BaseKeyframeAnimation.AnimationListener {
    public final String name;
    public final boolean hidden;
    public final List<BaseKeyframeAnimation.AnimationListener> listeners = new ArrayList();
    public final ShapeTrimPath.Type type;
    public final KeyframeAnimation<?, Float> endAnimation;
    public final KeyframeAnimation<?, Float> offsetAnimation;
    public final KeyframeAnimation<?, Float> startAnimation;

    public TrimPathContent(BaseLayer layer, ShapeTrimPath trimPath) {
        this.name = trimPath.getName();
        this.hidden = trimPath.isHidden();
        this.type = trimPath.getType();
        // The animations created from trimPath.d(), a() and c() are stored as end, offset and
        // start, and the getters return them under those names.
        this.endAnimation = trimPath.d().createAnimation();
        this.offsetAnimation = trimPath.a().createAnimation();
        this.startAnimation = trimPath.c().createAnimation();
        // Adding the animations to the layer lets the layer advance their progress along with its
        // other animations.
        layer.addAnimation(this.endAnimation);
        layer.addAnimation(this.offsetAnimation);
        layer.addAnimation(this.startAnimation);
        // This object listens to all three animations, so a change in any one of them reaches
        // onUpdate.
        this.endAnimation.addUpdateListener(this);
        this.offsetAnimation.addUpdateListener(this);
        this.startAnimation.addUpdateListener(this);
    }

    @Override
    public void onUpdate() {
        // Each update is passed to every listener in the order they were added; a listener added
        // twice is called twice.
        for (int i = 0; i < this.listeners.size(); i++) {
            this.listeners.get(i).onUpdate();
        }
    }

    /**
     * Left empty: this content takes nothing from the contents before or after it.
     */
    @Override
    public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
    }

    public KeyframeAnimation<?, Float> getOffset() {
        return this.offsetAnimation;
    }

    public KeyframeAnimation<?, Float> getStart() {
        return this.startAnimation;
    }

    public KeyframeAnimation<?, Float> getEnd() {
        return this.endAnimation;
    }

    public ShapeTrimPath.Type getType() {
        return this.type;
    }

    public boolean isHidden() {
        return this.hidden;
    }

    @Override
    public String getName() {
        return this.name;
    }

    public void addListener(BaseKeyframeAnimation.AnimationListener listener) {
        this.listeners.add(listener);
    }
}

/*
 * Applies a method's @Url argument by setting it as the builder's relative URL; a null argument
 * throws an error naming the method and parameter index.
 */
package unnamed;

import java.lang.reflect.Method;

public final class UrlParameterHandler extends ParameterHandler<Object> {
    public final Method method;
    public final int parameterIndex;

    public UrlParameterHandler(Method method, int parameterIndex) {
        this.method = method;
        this.parameterIndex = parameterIndex;
    }

    @Override
    public void apply(RequestBuilder builder, Object value) {
        if (value == null) {
            throw TypeUtils.parameterError(this.method, this.parameterIndex, "@Url parameter is null.");
        } else {
            builder.setRelativeUrl(value);
        }
    }
}

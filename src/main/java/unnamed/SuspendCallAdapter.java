/*
 * Adapts a call for a Kotlin suspend function. The wrapped adapter converts the call, the
 * continuation is taken from the last argument, and isSuspend chooses between awaitResponse and
 * await. Any exception from that step is passed to suspendAndThrow with the same continuation
 * instead of escaping directly.
 */
package unnamed;

public final class SuspendCallAdapter<ResponseT> extends ServiceMethod<ResponseT, Object> {
    public final CallAdapter<ResponseT, HttpResponse<ResponseT>> adapter;

    public final boolean isSuspend;

    public SuspendCallAdapter(RequestFactory factory, HttpClient2 client, Converter<ResponseBody, ResponseT> converter, CallAdapter<ResponseT, HttpResponse<ResponseT>> adapter, boolean isSuspend) {
        super(factory, client, converter);
        this.adapter = adapter;
        this.isSuspend = isSuspend;
    }

    @Override
    public Object adapt(HttpResponse<ResponseT> call, Object[] args) {
        HttpResponse<ResponseT> responseHttpResponse = this.adapter.adapt(call);
        Continuation<Object> continuation = (Continuation<Object>) args[args.length - 1];
        try {
            return this.isSuspend ? SuspendAdapters.awaitResponse(responseHttpResponse, continuation) : SuspendAdapters.await(responseHttpResponse, continuation);
        } catch (Exception e) {
            return SuspendAdapters.suspendAndThrow(e, continuation);
        }
    }
}

/*
 * A stateless interceptor, used through its single INSTANCE, that requires the chain to be a
 * RealInterceptorChain and returns the Response produced by that chain's own helper calls; any
 * other chain type fails the cast.
 */
package unnamed;

import java.io.IOException;

public final class PassThroughInterceptor implements Interceptor {
    public static final PassThroughInterceptor INSTANCE = new PassThroughInterceptor();

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Intrinsics.f(chain, "chain");
        RealInterceptorChain realChain = (RealInterceptorChain) chain;
        return RealInterceptorChain.d(realChain, 0, realChain.e().r(realChain), null, 0, 0, 0, 61, null).a(realChain.i());
    }

    private PassThroughInterceptor() {
    }
}

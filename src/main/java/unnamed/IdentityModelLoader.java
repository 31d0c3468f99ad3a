/*
 * A model loader that hands each model back unchanged: it accepts any model, and its fetcher
 * delivers the model object itself to the callback with no loading step. One shared instance
 * serves every type, cast on access, and the nested factory returns that same instance.
 */
package unnamed;

public class IdentityModelLoader<Model> implements tr0<Model,Model> {
    private static final IdentityModelLoader<?> INSTANCE = new IdentityModelLoader();


    @Override
    public boolean a(Model model){
        return true;
    }

    @Deprecated
    public IdentityModelLoader(){}

    public static<T> IdentityModelLoader<T> getInstance(){
        return (IdentityModelLoader<T>) INSTANCE;
    }
    @Override
    public tr0.a<Model> b(Model model, int width, int height, EncodeOptions encodeOptions) {
        // The iw0 is built from the model, and the fetcher holds the same model to return on
        // request.
        return new tr0.a<>(new iw0(model),new IdentityDataFetcher(model));
    }

    private static class IdentityDataFetcher<Model> implements wo<Model>{
        private final Model model;
        IdentityDataFetcher(Model model){
            this.model=model;
        }


        @Override
        public Class<Model> a() {
            return (Class<Model>)model.getClass();
        }

        @Override
        public void b() {

        }

        @Override
        public void c(q21 priority, wo.a<? super Model> callback) {
            // Delivered directly within this call, so b() and cancel() have nothing to release.
            callback.e(model);
        }

        @Override
        public void cancel() {

        }

        @Override
        public zo f() {
            return zo.LOCAL;
        }
    }

    public static class IdentityModelLoaderFactory<Model> implements ur0<Model,Model>{
        private static final IdentityModelLoaderFactory<?> INSTANCE= new IdentityModelLoaderFactory();
        @Deprecated
        public IdentityModelLoaderFactory(){}
        public static<T> IdentityModelLoaderFactory<T> getInstance(){
            return (IdentityModelLoaderFactory<T>) INSTANCE;
        }
        @Override
        public tr0<Model, Model> b(vs0 factories) {
            return IdentityModelLoader.getInstance();
        }

    }
}

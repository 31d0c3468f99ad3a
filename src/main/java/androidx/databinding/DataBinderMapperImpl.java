package androidx.databinding;

/**
 * The Android Gradle plugin's data binding compiler generates this class in every app;
 * DataBindingUtil instantiates it in its static initializer. Without Gradle it is written by hand:
 * it adds the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new ir.vallavia.driver.DataBinderMapperImpl());
    }
}

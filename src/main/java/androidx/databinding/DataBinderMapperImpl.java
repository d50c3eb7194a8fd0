package androidx.databinding;

/**
 * What a Gradle build generates for the app module: DataBindingUtil creates this class by name, and it hands
 * every layout on to the app's own mapper (which brings in the libraries' mappers it depends on).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new app.databinding.DataBinderMapperImpl());
    }
}

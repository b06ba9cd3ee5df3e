package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by this name: it merges the mapper of the app's layouts (and,
 * through it, those of the libraries). The build of the data-binding plugin writes it per app.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.allalor.project.DataBinderMapperImpl());
  }
}

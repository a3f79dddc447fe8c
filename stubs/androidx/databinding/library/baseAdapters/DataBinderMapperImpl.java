// Stand-in for the data-binding base adapters' mapper (not served on Maven Central): it maps
// no layouts and depends on no other mapper.
package androidx.databinding.library.baseAdapters;

import androidx.databinding.DataBinderMapper;

public class DataBinderMapperImpl extends DataBinderMapper {
}

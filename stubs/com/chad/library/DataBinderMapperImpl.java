// Stand-in for the data-binding mapper of the list-adapter library (com.chad.library, not served
// here): like the adapters library's, it holds no layouts.
package com.chad.library;

public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}

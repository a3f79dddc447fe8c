/*
 * Registers this module's data binding mapper and, through collectDependencies, adds the base
 * adapters library mapper as its one dependency, so binding lookups can reach that library.
 */
package com.zalvovel.goodmorning;

import android.util.SparseIntArray;

import androidx.databinding.DataBinderMapper;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds no binding classes of its own and relies on the dependency list for lookups.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    static {
        new SparseIntArray(0);
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // A single dependency, so the list is created with capacity 1.
        ArrayList arrayList = new ArrayList(1);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return arrayList;
    }
}

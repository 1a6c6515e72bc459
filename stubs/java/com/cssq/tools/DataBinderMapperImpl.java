// Stand-in for the maker's tools library (com.cssq.tools): its data binding mapper, with no
// layouts of its own, like the one of com.chad.library.
package com.cssq.tools;

public class DataBinderMapperImpl extends com.chad.library.DataBinderMapperImpl {}

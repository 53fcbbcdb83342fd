// Stand-in for the maker's fragment base: an androidx Fragment with a page name.
package com.tuyasmart.stencil.base.fragment;

import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment {

    public abstract String getPageName();
}

/*
 * Abstract FragmentPagerAdapter whose subclasses must also report the fragment currently shown.
 */
package com.norreto.employee.base;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public abstract class BaseFragmentAdapter extends FragmentPagerAdapter {

    public BaseFragmentAdapter(@NonNull FragmentManager fm) {
        super(fm);
    }

    public abstract Fragment getCurFragment();
}

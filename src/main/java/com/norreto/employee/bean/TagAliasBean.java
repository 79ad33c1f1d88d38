/*
 * Mutable holder of an int action code, a set of tags, an alias and a flag marking alias actions;
 * toString prints all four.
 */
package com.norreto.employee.bean;

import java.util.Set;

public class TagAliasBean {

    public int action;

    public Set<String> tags;

    public String alias;

    public boolean isAliasAction;

    @Override
    public String toString() {
        return "TagAliasBean{" +
                "action=" + action +
                ", tags=" + tags +
                ", alias='" + alias + '\'' +
                ", isAliasAction=" + isAliasAction +
                '}';
    }
}

/*
 * Holds a nested tree of filter groups. The entity wraps one ResponseDataBean, which holds a list
 * of ListsBean groups, and each group has a title, a type and a list of Conditions entries. Every
 * level is a mutable holder whose fields start as null (or false for the one boolean) and change
 * only through their setters, so code walking the tree must check each level for null. Lists are
 * stored and returned as the same reference, so changes made to a list obtained from a getter show
 * up inside the entity.
 */
package com.fenvonix.app.youhui.newHome.entity;

import com.fenvonix.app.youhui.durian.newBase.BaseEntity;

import java.util.List;

public class FilterEntity extends BaseEntity {

    private ResponseDataBean response_data;

    public ResponseDataBean getResponse_data() {
        return response_data;
    }

    public void setResponse_data(ResponseDataBean response_data) {
        this.response_data = response_data;
    }

    public static class ResponseDataBean {

        private List<ListsBean> lists;

        public List<ListsBean> getLists() {
            return lists;
        }

        public void setLists(List<ListsBean> lists) {
            this.lists = lists;
        }

        public static class ListsBean {

            private String title;
            private String type;
            /**
             * Each group's conditions list is independent of its title and type, and nothing here
             * checks that a group has any conditions at all.
             */
            private List<Conditions> conditions;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public List<Conditions> getConditions() {
                return conditions;
            }

            public void setConditions(List<Conditions> conditions) {
                this.conditions = conditions;
            }

            public static class Conditions {

                private String name;
                private String key;
                private String value;
                /**
                 * An entry can carry a single value, a list of values, both or neither; nothing in
                 * this class ties value and values together or keeps them consistent.
                 */
                private List<String> values;
                /**
                 * The only non-String field in the tree; it is false until setIsel(true) is called
                 * and stays whatever it was last set to.
                 */
                private boolean isel;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getKey() {
                    return key;
                }

                public void setKey(String key) {
                    this.key = key;
                }

                public String getValue() {
                    return value;
                }

                public void setValue(String value) {
                    this.value = value;
                }

                public List<String> getValues() {
                    return values;
                }

                public void setValues(List<String> values) {
                    this.values = values;
                }

                /**
                 * Named in the JavaBeans boolean style, so the property is "isel" and its getter
                 * is isIsel.
                 */
                public boolean isIsel() {
                    return isel;
                }

                public void setIsel(boolean isel) {
                    this.isel = isel;
                }
            }
        }
    }
}

/*
 * Holds three strings describing an insertion: a rule, its content and a color. toString renders
 * all three with their field names for debugging.
 */
package app.cmmt.model;

import app.util.Helpers;

public class InsertModel {
    public String insertRule;
    public String insertContent;
    public String insertColor;

    public InsertModel(String insertRule, String insertContent, String insertColor) {
        this.insertRule = insertRule;
        this.insertContent = insertContent;
        this.insertColor = insertColor;
    }

    @Override
    public String toString() {
        // The builder starts with the class name and first label. Each Helpers call then adds one
        // value and the label of the next field.
        StringBuilder builder = Helpers.newStringBuilderFrom("InsertModel{insertRule='");
        Helpers.appendWithChar(builder, insertRule, '\'', ", insertContent='");
        Helpers.appendWithChar(builder, insertContent, '\'', ", insertColor='");
        // The last field is appended directly, followed by its closing quote and brace.
        return builder.append(insertColor).append('\'').append('}').toString();
    }
}

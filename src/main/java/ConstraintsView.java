/*
 * Lays out the inherited widgets with a SpringLayout by giving each component explicit x, y, width
 * and height springs. The To and Subject rows form a two-column grid: the label column is as wide
 * as the widest label, the field column as wide as the widest field, and each row as tall as its
 * taller cell. Every other widget gets constraints anchored at the origin with its own natural
 * size. The panel's own width and height are tied to the sums of the columns and rows, and F1
 * dumps every spring's value, minimum, preferred and maximum to standard error.
 */
import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.KeyStroke;
import javax.swing.Spring;
import javax.swing.SpringLayout;

public class ConstraintsView extends BaseView {

    public ConstraintsView() {
        SpringLayout layout = new SpringLayout();
        setLayout(layout);

        add(toLabel);
        add(toField);
        add(subjectLabel);
        add(subjectField);

        // Both labels share this width so both fields start at the same x, e.g. labels of 25 and
        // 55 pixels give a 55-pixel column.
        Spring labelW = Spring.max(
                Spring.width(toLabel),
                Spring.width(subjectLabel)
        );
        Spring fieldW = Spring.max(
                Spring.width(toField),
                Spring.width(subjectField)
        );
        // The field height is wrapped by Spring2.noStretch, which reports its preferred height as
        // its maximum, so the row's maximum is not taken from the text field's own maximum height.
        Spring r1H = Spring.max(
                Spring.height(toLabel),
                Spring2.noStretch(Spring.height(toField))
        );
        Spring r2H = Spring.max(
                Spring.height(subjectLabel),
                Spring2.noStretch(Spring.height(subjectField))
        );
        // The panel's size is the two columns side by side and the two rows stacked, e.g. 55 + 224
        // = 279 pixels wide.
        Spring windowW = Spring.sum(labelW, fieldW);
        Spring windowH = Spring.sum(r1H, r2H);

        // The To row sits at the panel's origin, and every other position is derived from it.
        Spring toLabelX = Spring.constant(0);
        Spring toLabelY = Spring.constant(0);
        Spring toLabelW = labelW;
        Spring toLabelH = r1H;
        // The field column starts where the label column ends, e.g. x = 0 + 55 = 55.
        Spring toFieldX = Spring.sum(toLabelX, labelW);
        Spring toFieldY = toLabelY;
        Spring toFieldW = fieldW;
        Spring toFieldH = Spring.height(toField);

        Spring subjLabelX = Spring.constant(0);
        // The Subject row starts directly below the To row, at y = 0 + r1H.
        Spring subjLabelY = Spring.sum(toLabelY, toLabelH);
        Spring subjLabelW = labelW;
        Spring subjLabelH = r2H;
        Spring subjFieldX = Spring.sum(toLabelX, labelW);
        Spring subjFieldY = subjLabelY;
        Spring subjFieldW = fieldW;
        Spring subjFieldH = r2H;

        // The rest of the widgets are all placed at (0, 0), each sized by springs read from its
        // own minimum, preferred and maximum sizes.
        Spring msgLabelX = Spring.constant(0);
        Spring msgLabelY = Spring.constant(0);
        Spring msgLabelW = Spring.width(messageLabel);
        Spring msgLabelH = Spring.height(messageLabel);

        Spring priFieldX = Spring.constant(0);
        Spring priFieldY = Spring.constant(0);
        Spring priFieldW = Spring.width(priorityField);
        Spring priFieldH = Spring.height(priorityField);

        Spring priLabelX = Spring.constant(0);
        Spring priLabelY = Spring.constant(0);
        Spring priLabelW = Spring.width(priorityLabel);
        Spring priLabelH = Spring.height(priorityLabel);

        Spring msgFieldX = Spring.constant(0);
        Spring msgFieldY = Spring.constant(0);
        Spring msgFieldW = Spring.width(messageField);
        Spring msgFieldH = Spring.height(messageField);

        Spring attachLabelX = Spring.constant(0);
        Spring attachLabelY = Spring.constant(0);
        Spring attachLabelW = Spring.width(attachLabel);
        Spring attachLabelH = Spring.height(attachLabel);

        Spring attachFieldX = Spring.constant(0);
        Spring attachFieldY = Spring.constant(0);
        Spring attachFieldW = Spring.width(attachField);
        Spring attachFieldH = Spring.height(attachField);

        Spring attachButtonX = Spring.constant(0);
        Spring attachButtonY = Spring.constant(0);
        Spring attachButtonW = Spring.width(browseButton);
        Spring attachButtonH = Spring.height(browseButton);

        Spring sendButtonX = Spring.constant(0);
        Spring sendButtonY = Spring.constant(0);
        Spring sendButtonW = Spring.width(sendButton);
        Spring sendButtonH = Spring.height(sendButton);

        Spring cancelButtonX = Spring.constant(0);
        Spring cancelButtonY = Spring.constant(0);
        Spring cancelButtonW = Spring.width(cancelButton);
        Spring cancelButtonH = Spring.height(cancelButton);

        // Spring.width and Spring.height read component sizes each time they are evaluated, so
        // font or text changes made later reach the layout through these same springs.
        setConstraints(layout, toLabel, toLabelX, toLabelY, toLabelW, toLabelH);
        setConstraints(layout, toField, toFieldX, toFieldY, toFieldW, toFieldH);
        setConstraints(layout, subjectLabel, subjLabelX, subjLabelY, subjLabelW, subjLabelH);
        setConstraints(layout, subjectField, subjFieldX, subjFieldY, subjFieldW, subjFieldH);
        setConstraints(layout, messageLabel, msgLabelX, msgLabelY, msgLabelW, msgLabelH);
        setConstraints(layout, priorityLabel, priLabelX, priLabelY, priLabelW, priLabelH);
        setConstraints(layout, priorityField, priFieldX, priFieldY, priFieldW, priFieldH);
        setConstraints(layout, messageField, msgFieldX, msgFieldY, msgFieldW, msgFieldH);
        setConstraints(layout, attachLabel, attachLabelX, attachLabelY, attachLabelW, attachLabelH);
        setConstraints(layout, attachField, attachFieldX, attachFieldY, attachFieldW, attachFieldH);
        setConstraints(layout, browseButton, attachButtonX, attachButtonY, attachButtonW, attachButtonH);
        setConstraints(layout, sendButton, sendButtonX, sendButtonY, sendButtonW, sendButtonH);
        setConstraints(layout, cancelButton, cancelButtonX, cancelButtonY, cancelButtonW, cancelButtonH);

        // The container's own constraints receive the summed springs, so the panel's size follows
        // the grid.
        SpringLayout.Constraints spc = layout.getConstraints(this);
        spc.setWidth(windowW);
        spc.setHeight(windowH);

        // handle key strokes & map actions
        getInputMap(WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke("F1"), "printConstraints");
        // The action key matches the input-map entry above, and WHEN_IN_FOCUSED_WINDOW lets F1
        // fire while any component in the window has focus.
        getActionMap().put("printConstraints", new AbstractAction() {
            public void actionPerformed(ActionEvent actionEvent) {
                // A separator line keeps consecutive dumps apart in the log.
                System.err.println("================================");
                printConstraints(layout, toLabel, "toLabel");
                printConstraints(layout, toField, "toField");
                printConstraints(layout, subjectLabel, "subjectLabel");
                printConstraints(layout, subjectField, "subjectField");
                printConstraints(layout, messageLabel, "messageLabel");
                printConstraints(layout, priorityLabel, "priorityLabel");
                printConstraints(layout, priorityField, "priorityField");
                printConstraints(layout, messageField, "messageField");
                printConstraints(layout, attachLabel, "attachLabel");
                printConstraints(layout, attachField, "attachField");
                printConstraints(layout, browseButton, "browseButton");
                printConstraints(layout, sendButton, "sendButton");
                printConstraints(layout, cancelButton, "cancelButton");
                // The window springs belong to no component, so they are printed directly rather
                // than through printConstraints.
                printConstraint("window.w", windowW);
                printConstraint("window.h", windowH);
            }
        });


    }

    /**
     * Replaces all four springs in the component's Constraints object with the ones computed in
     * the constructor.
     */
    private void setConstraints(SpringLayout layout, Component c, Spring x, Spring y, Spring w, Spring h) {
        SpringLayout.Constraints spc = layout.getConstraints(c);
        spc.setX(x);
        spc.setY(y);
        spc.setWidth(w);
        spc.setHeight(h);
    }

    /**
     * Reads back whatever springs the layout currently holds for c and prints four lines, suffixed
     * .x, .y, .w and .h.
     */
    private void printConstraints(SpringLayout layout, Component c, String name) {
        SpringLayout.Constraints spc = layout.getConstraints(c);
        printConstraint(name + ".x", spc.getX());
        printConstraint(name + ".y", spc.getY());
        printConstraint(name + ".w", spc.getWidth());
        printConstraint(name + ".h", spc.getHeight());
    }

    /**
     * Prints one line in the form "name=value [min=…,pref=…,max=…]", where value is whatever was
     * last set on the spring or derived by it.
     */
    private void printConstraint(String name, Spring spring) {
        System.err.println(name 
                + "=" + spring.getValue()
                + " [min=" + spring.getMinimumValue()
                + ",pref=" + spring.getPreferredValue()
                + ",max=" + spring.getMaximumValue()
                + "]");
    }




}

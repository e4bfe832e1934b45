/*
 * Starts the application through LayoutTester.main before each test, finds its frame titled
 * "Layout" on the event thread, and keeps that frame and the ConstraintsView at its centre for the
 * tests, disposing the frame afterwards. Tests press the buttons in the north strip through click,
 * which runs doClick and validate in one event-thread task. They then check the view's grid
 * geometry, font sizes, label texts, the F1 spring dump written to System.err, and the Spring2
 * wrappers.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.Spring;
import javax.swing.SpringLayout;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Drives the window that LayoutTester.main opens; needs a display (xvfb-run -a where there is none).
 */
class LayoutTesterTest {

    private JFrame frame;
    private ConstraintsView view;

    @BeforeEach
    void start() throws Exception {
        // The lookup goes through invokeAndWait, so it runs behind any task main has already
        // queued on the event thread.
        LayoutTester.main(new String[0]);
        onEdt(() -> {
            for (Frame f : Frame.getFrames()) {
                // Frames disposed by earlier tests can still be returned by getFrames but are no
                // longer displayable, so only the live window matches.
                if (f.isDisplayable() && "Layout".equals(f.getTitle())) {
                    frame = (JFrame) f;
                }
            }
            // Both casts throw ClassCastException if the content pane's layout or centre component
            // is of another type.
            BorderLayout layout = (BorderLayout) frame.getContentPane().getLayout();
            view = (ConstraintsView) layout.getLayoutComponent(BorderLayout.CENTER);
        });
    }

    @AfterEach
    void stop() throws Exception {
        // Disposing makes the frame undisplayable, so the next test's lookup skips it.
        onEdt(() -> frame.dispose());
    }

    private static void onEdt(Runnable r) throws Exception {
        SwingUtilities.invokeAndWait(r);
    }

    /**
     * Every child of the north container is cast to JButton, so any other component there makes
     * this throw.
     */
    private List<JButton> testerButtons() {
        BorderLayout layout = (BorderLayout) frame.getContentPane().getLayout();
        List<JButton> buttons = new ArrayList<JButton>();
        for (Component c : ((Container) layout.getLayoutComponent(BorderLayout.NORTH)).getComponents()) {
            buttons.add((JButton) c);
        }
        return buttons;
    }

    /**
     * Clicks every button with that text; validate runs in the same task, so sizes and positions
     * are current when the test reads them.
     */
    private void click(String text) throws Exception {
        onEdt(() -> {
            for (JButton b : testerButtons()) {
                if (b.getText().equals(text)) {
                    b.doClick();
                }
            }
            frame.validate();
        });
    }

    @Test
    void mainOpensTheLayoutWindowWithTheTesterButtonsAboveTheView() throws Exception {
        onEdt(() -> {
            assertTrue(frame.isVisible());
            List<String> texts = new ArrayList<String>();
            for (JButton b : testerButtons()) {
                texts.add(b.getText());
            }
            assertEquals(List.of("Enlarge Font", "Shrink Font", "Random Labels", "Original Labels"), texts);
            // Fixes the child order to label and field for the To row, then for the Subject row.
            assertEquals(List.of(view.toLabel, view.toField, view.subjectLabel, view.subjectField),
                    List.of(view.getComponents()));
        });
    }

    @Test
    void viewLaysOutTwoColumnsAndTwoRowsThatMeet() throws Exception {
        onEdt(() -> {
            view.setSize(view.getPreferredSize());
            view.validate();
            Insets in = view.getInsets();
            // Each column is as wide as its widest member: with label widths of 30 and 55, both
            // labels get 55 and both fields start at in.left + 55.
            int labelW = Math.max(view.toLabel.getPreferredSize().width, view.subjectLabel.getPreferredSize().width);
            int fieldW = Math.max(view.toField.getPreferredSize().width, view.subjectField.getPreferredSize().width);
            int row1 = Math.max(view.toLabel.getPreferredSize().height, view.toField.getPreferredSize().height);
            int row2 = Math.max(view.subjectLabel.getPreferredSize().height, view.subjectField.getPreferredSize().height);

            assertEquals(labelW, view.toLabel.getWidth());
            assertEquals(labelW, view.subjectLabel.getWidth());
            assertEquals(in.left + labelW, view.toField.getX());
            assertEquals(in.left + labelW, view.subjectField.getX());
            assertEquals(row1, view.toLabel.getHeight());
            // The To label takes the full row height, while the To field keeps only its own
            // preferred height.
            assertEquals(view.toField.getPreferredSize().height, view.toField.getHeight());
            assertEquals(in.top + row1, view.subjectLabel.getY());
            assertEquals(in.top + row1, view.subjectField.getY());
            assertEquals(row2, view.subjectField.getHeight());
            // The preferred size is the two column widths plus left and right insets by the two
            // row heights plus top and bottom insets.
            assertEquals(new Dimension(in.left + labelW + fieldW + in.right, in.top + row1 + row2 + in.bottom),
                    view.getPreferredSize());
        });
    }

    @Test
    void fontButtonsChangeEveryComponentOfTheViewByTwoPoints() throws Exception {
        Component[] parts = view.getComponents();
        int[] sizes = new int[parts.length];
        for (int i = 0; i < parts.length; i++) {
            sizes[i] = parts[i].getFont().getSize();
        }
        // The field's x marks the right edge of the label column, which moves with the label font
        // size.
        int labelColumn = view.toField.getX();
        Dimension frameSize = frame.getSize();

        click("Enlarge Font");
        for (int i = 0; i < parts.length; i++) {
            assertEquals(sizes[i] + 2, parts[i].getFont().getSize());
        }
        assertTrue(view.toField.getX() > labelColumn);

        click("Shrink Font");
        // One shrink undoes the enlarge and the second goes two points below the starting size.
        click("Shrink Font");
        for (int i = 0; i < parts.length; i++) {
            assertEquals(sizes[i] - 2, parts[i].getFont().getSize());
        }
        assertTrue(view.toField.getX() < labelColumn);
        // The frame is not resized when the view's preferred size changes.
        assertEquals(frameSize, frame.getSize());
    }

    private void assertOriginalLabels() {
        assertEquals("To: ", view.toLabel.getText());
        assertEquals("Subject: ", view.subjectLabel.getText());
    }

    @Test
    void randomLabelsAreXThenUpToNineteenXAndOriginalLabelsRestoresThem() throws Exception {
        click("Random Labels");
        // One capital X, zero to nineteen lower-case x, then a colon: 1 to 20 letters in all.
        assertTrue(view.toLabel.getText().matches("Xx{0,19}:"), view.toLabel.getText());
        assertTrue(view.subjectLabel.getText().matches("Xx{0,19}:"), view.subjectLabel.getText());

        click("Original Labels");
        assertOriginalLabels();
    }

    @Test
    void originalLabelsKeepsTheFirstTextsAndChangesNothingBeforeRandomLabels() throws Exception {
        click("Original Labels");
        assertOriginalLabels();

        click("Random Labels");
        click("Random Labels");
        click("Original Labels");
        assertOriginalLabels();
    }

    @Test
    void f1PrintsTheSpringsOfEveryComponentAndTheWindow() throws Exception {
        ByteArrayOutputStream err = new ByteArrayOutputStream();
        PrintStream oldErr = System.err;
        // Auto-flushing stream; the finally block puts back the old stream even when the action
        // throws.
        System.setErr(new PrintStream(err, true));
        try {
            onEdt(() -> {
                // Runs the action bound to F1 in the when-in-focused-window map directly with a
                // null event, so no focus or real key press is needed.
                Object key = view.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).get(KeyStroke.getKeyStroke("F1"));
                view.getActionMap().get(key).actionPerformed(null);
            });
        } finally {
            System.setErr(oldErr);
        }
        String out = err.toString();
        // Checked without a leading newline, so it passes even when it is the very first line of
        // output.
        assertTrue(out.contains("toLabel.x=0 [min=0,pref=0,max=0]"), out);
        for (String name : new String[] { "toField", "subjectLabel", "subjectField", "messageLabel", "priorityLabel",
                "priorityField", "messageField", "attachLabel", "attachField", "browseButton", "sendButton",
                "cancelButton" }) {
            for (String edge : new String[] { ".x=", ".y=", ".w=", ".h=" }) {
                // The leading newline requires each entry to start a line.
                assertTrue(out.contains("\n" + name + edge), name + edge);
            }
        }
        assertTrue(out.contains("\nwindow.w=") && out.contains("\nwindow.h="), out);
    }

    @Test
    void noStretchPinsTheMaximumAndNoShrinkTheMinimumToThePreferredValue() {
        Spring wrapped = Spring.constant(5, 10, 20);
        // Wrapping Spring.constant(5, 10, 20): noStretch gives min 5, pref 10, max 10; noShrink
        // gives min 10, pref 10, max 20.
        Spring noStretch = Spring2.noStretch(wrapped);
        Spring noShrink = Spring2.noShrink(wrapped);
        assertEquals(List.of(5, 10, 10), List.of(noStretch.getMinimumValue(), noStretch.getPreferredValue(),
                noStretch.getMaximumValue()));
        assertEquals(List.of(10, 10, 20), List.of(noShrink.getMinimumValue(), noShrink.getPreferredValue(),
                noShrink.getMaximumValue()));
        assertEquals(List.of(10, 10), List.of(noStretch.getValue(), noShrink.getValue()));

        noStretch.setValue(7);
        noShrink.setValue(15);
        assertEquals(7, noStretch.getValue());
        assertEquals(15, noShrink.getValue());
        // Setting a wrapper's value changes only that wrapper; the wrapped spring keeps its
        // preferred value 10.
        assertEquals(10, wrapped.getValue());

        // As a component's own width and height, read right after the layout resets its springs.
        JPanel panel = new JPanel(new SpringLayout());
        JLabel label = new JLabel("To: ");
        panel.add(label, new SpringLayout.Constraints(Spring.constant(0), Spring.constant(0),
                Spring2.noStretch(Spring.width(label)), Spring2.noShrink(Spring.height(label))));
        panel.setSize(200, 100);
        panel.doLayout();
        // Although the panel is 200 by 100, the label is given exactly its preferred size.
        assertEquals(label.getPreferredSize(), label.getSize());
    }
}

/*
 * Opens a frame with a row of test buttons above a ConstraintsView so its layout can be stressed
 * by hand. The buttons walk the view's component tree recursively to grow or shrink every font by
 * 2 points, to swap label, button and combo texts for random "Xxx…" strings, or to put the saved
 * texts back. Original texts go into a map the first time a component is randomized, so repeated
 * randomizing still restores the true originals.
 */
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class LayoutTester extends JFrame {

    /**
     * Assigned after the button actions are created, but those actions read it only when clicked,
     * by which time the constructor has finished.
     */
    private BaseView layoutView;

    public LayoutTester() {
        super("Layout");
        setDefaultCloseOperation(EXIT_ON_CLOSE);

        // tester buttons
        JPanel buttons = new JPanel();
        // change font buttons
        buttons.add(new JButton(new AbstractAction("Enlarge Font") {
            public void actionPerformed(ActionEvent actionEvent) {
                // Applies the change to the view and every component inside it.
                changeFontSize(layoutView, 2);
            }
        }));
        buttons.add(new JButton(new AbstractAction("Shrink Font") {
            public void actionPerformed(ActionEvent actionEvent) {
                changeFontSize(layoutView, -2);
            }
        }));
        buttons.add(new JButton(new AbstractAction("Random Labels") {
            public void actionPerformed(ActionEvent actionEvent) {
                randomizeLabels(layoutView);
            }
        }));
        buttons.add(new JButton(new AbstractAction("Original Labels") {
            public void actionPerformed(ActionEvent actionEvent) {
                originalLabels(layoutView);
            }
        }));
        add(buttons, BorderLayout.NORTH);

        // layout view
        layoutView = new ConstraintsView();
        add(layoutView, BorderLayout.CENTER);

        // Sizes the frame from preferred sizes, which for the view come from its summed window
        // springs.
        pack();
    }

    /**
     * Recurses through the whole tree, e.g. a 12-point font becomes 14 with +2 and 10 with -2.
     */
    private void changeFontSize(Component c, int points) {
        Font f = c.getFont();
        c.setFont(new Font(f.getName(), f.getStyle(), f.getSize() + points));
        if(c instanceof Container) {
            Container cont = (Container) c;
            int n = cont.getComponentCount();
            for(int i=0; i<n; i++) {
                changeFontSize(cont.getComponent(i), points);
            }
        }
    }

    /**
     * JLabel, JButton and JComboBox are tested before Container because Swing components are
     * themselves Containers, and these leaves must be relabelled rather than walked.
     */
    private void randomizeLabels(Component c) {
        if(c instanceof JLabel) {
            JLabel l = (JLabel) c;
            saveOriginalLabel(l, l.getText());
            // Labels keep a trailing colon so they still look like field captions.
            l.setText(randomLabel() + ":");
        } else if(c instanceof JButton) {
            JButton b = (JButton) c;
            saveOriginalLabel(b, b.getText());
            b.setText(randomLabel());
        } else if(c instanceof JComboBox) {
            JComboBox box = (JComboBox) c;
            saveOriginalLabel(box, (String) box.getSelectedItem());
            String s = randomLabel();
            // The combo is rebuilt with the random text as its only, selected item.
            box.removeAllItems();
            box.addItem(s);
            box.setSelectedItem(s);
        } else if(c instanceof Container) {
            Container cont = (Container) c;
            int n = cont.getComponentCount();
            for(int i=0; i<n; i++) {
                randomizeLabels(cont.getComponent(i));
            }
        }
    }

    private Random random = new Random();
    /**
     * Returns "X" followed by 0 to 19 lowercase x's, e.g. nextInt returning 3 gives "Xxxx".
     */
    private String randomLabel() {
        int n = random.nextInt(20);
        String s = "X";
        while(n > 0) {
            s += "x";
            n--;
        }
        return s;
    }

    /**
     * Components without a saved text are left unchanged, and containers are always descended
     * into, even after a restore.
     */
    private void originalLabels(Component c) {
        if(labels.containsKey(c)) {
            if(c instanceof JLabel) {
                JLabel l = (JLabel) c;
                l.setText(labels.get(l));
            } else if(c instanceof JButton) {
                JButton b = (JButton) c;
                b.setText(labels.get(b));
            } else if(c instanceof JComboBox) {
                JComboBox box = (JComboBox) c;
                String s = labels.get(box);
                box.removeAllItems();
                box.addItem(s);
                box.setSelectedItem(s);
            }
        }
        if(c instanceof Container) {
            Container cont = (Container) c;
            int n = cont.getComponentCount();
            for(int i=0; i<n; i++) {
                originalLabels(cont.getComponent(i));
            }
        }
    }

    /**
     * The first saved text wins, so a later randomization does not overwrite the original with a
     * random string.
     */
    private void saveOriginalLabel(Component c, String text) {
        if(!labels.containsKey(c)) {
            labels.put(c, text);
        }
    }

    /**
     * Maps each randomized component to its text from before its first randomization.
     */
    private Map<Component, String> labels = new HashMap<Component, String>();

    public static void main(String[] args) {
        // Builds and shows the frame on the Swing event dispatch thread.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                new LayoutTester().setVisible(true);
            }
        });
    }

}

/*
 * Holds the mail-form widgets as protected fields (labels, text fields, message area, priority
 * combo and three buttons) so that a subclass can add them and lay them out. The panel adds none
 * of them itself and only puts a 10-pixel empty border around its contents.
 */
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class BaseView extends JPanel {

    protected JLabel toLabel = new JLabel("To: ");
    protected JLabel subjectLabel = new JLabel("Subject: ");
    protected JLabel messageLabel = new JLabel("Message: ");
    protected JLabel priorityLabel = new JLabel("Priority: ");
    protected JLabel attachLabel = new JLabel("Attach: ");

    protected JTextField toField = new JTextField(20);
    protected JTextField subjectField = new JTextField(20);
    protected JTextField attachField = new JTextField(20);

    /**
     * A 10-row, 40-column area, so its preferred size is driven by the font's line height and
     * character width.
     */
    protected JTextArea messageField = new JTextArea(10,40);

    /**
     * Starts with a single "Normal" entry, and the layout tester may later replace that entry.
     */
    protected JComboBox priorityField = new JComboBox(new String[] { "Normal" });

    protected JButton browseButton = new JButton("Browse...");
    protected JButton sendButton = new JButton("Send");
    protected JButton cancelButton = new JButton("Cancel");

    public BaseView() {
	// add a little space around this UI
	setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
    }
}

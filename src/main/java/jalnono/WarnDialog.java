package jalnono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import privozo.sutil;

/**
 * A popup of the monitor. It shows a text; given seconds, it counts them down once a second and
 * fills #TIME# with the seconds left.
 */
public class WarnDialog extends JFrame implements ActionListener {

    JTextArea textArea = new JTextArea(4, 40);
    String text = "";
    int seconds;
    Timer timer = new Timer(1000, this);

    public WarnDialog(String title) {
        super(title);
        textArea.setEditable(false);
        textArea.setLineWrap(true);
        textArea.setWrapStyleWord(true);
        getContentPane().add(textArea);
        pack();
        setLocationRelativeTo(null);
    }

    /** Shows text in place of the one shown, counting down from seconds when they are above 0. */
    public void popup(final String text, final int seconds) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                WarnDialog.this.text = text;
                WarnDialog.this.seconds = seconds;
                showText();
                if (seconds > 0)
                    timer.restart();
                else
                    timer.stop();
                setVisible(true);
                toFront();
            }
        });
    }

    public void actionPerformed(ActionEvent e) {
        if (seconds > 0)
            seconds--;
        if (seconds == 0)
            timer.stop();
        showText();
    }

    void showText() {
        textArea.setText(new sutil().sutilTransferTIME(text, seconds));
    }
}

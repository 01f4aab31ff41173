package manager2;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

/**
 * The UPS diagram of the manager window. It paints Layout5's low layer (pictures, frames and
 * labels) and then its high layer (values) on the same Graphics2D, and repaints when maTimer
 * raises Layout_Low or Layout_High. Layout5 resolves its images against this class.
 */
class DemoSurface extends Layout5 implements ActionListener {

    static int Layout_Low = 1;
    static int Layout_High = 1;

    DemoSurface() {
        setPreferredSize(new Dimension(666, 387));
        new Timer(200, this).start();
    }

    public void actionPerformed(ActionEvent e) {
        if (Layout_Low != 0 || Layout_High != 0) {
            Layout_Low = 0;
            Layout_High = 0;
            repaint();
        }
    }

    public void paintComponent(Graphics g) {
        super.paintComponent(g);
        Graphics2D g2 = (Graphics2D) g;
        Layout_Low_Draw(getWidth(), getHeight(), g2);
        Layout_High_Draw(getWidth(), getHeight(), g2);
    }
}

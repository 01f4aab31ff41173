package manager2;

import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import jalnono.Jar;

/** Drives the manager's windows in this process, on the event thread, as a user does. */
class Gui {

    /** The manager as it starts, on an in-process data server that saves to a temp folder. */
    static void startManager() throws Exception {
        if (Manager2.myServerObject != null)
            return;
        Manager2.osName = 21;
        Manager2.administrator = true;
        new mautil().masetLanguage(7);
        Manager2.myServerObject = Jar.store();
        Manager2.f = new JFrame();
    }

    static void run(Runnable r) throws Exception {
        SwingUtilities.invokeAndWait(r);
    }

    /** Waits for a window of the type to show. */
    static <T extends Window> T waitFor(Class<T> type) throws Exception {
        for (int i = 0; i < 200; i++) {
            for (Window w : Window.getWindows())
                if (type.isInstance(w) && w.isShowing())
                    return type.cast(w);
            Thread.sleep(50);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Clicks b and answers the message boxes it opens with OK; returns their texts. */
    static List<String> click(AbstractButton b, int boxes) throws Exception {
        SwingUtilities.invokeLater(b::doClick);
        List<String> texts = new ArrayList<>();
        for (int n = 0; n < boxes; n++) {
            JOptionPane pane = null;
            for (int i = 0; i < 200 && pane == null; i++) {
                for (Window w : Window.getWindows())
                    if (w instanceof JDialog && w.isShowing()
                        && ((JDialog) w).getContentPane().getComponentCount() > 0
                        && ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane)
                        pane = (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
                Thread.sleep(50);
            }
            if (pane == null)
                throw new AssertionError("no message box");
            texts.add(String.valueOf(pane.getMessage()));
            final JOptionPane answered = pane;
            run(() -> answered.setValue(JOptionPane.OK_OPTION));
        }
        run(() -> { });
        return texts;
    }

    /** Presses and releases the mouse on a cell. */
    static void clickCell(JTable t, int row, int column) throws Exception {
        run(() -> {
            Rectangle r = t.getCellRect(row, column, true);
            for (int id : new int[] {MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED})
                t.dispatchEvent(new MouseEvent(t, id, System.currentTimeMillis(),
                    id == MouseEvent.MOUSE_PRESSED ? InputEvent.BUTTON1_DOWN_MASK : 0,
                    r.x + 5, r.y + 5, 1, false, MouseEvent.BUTTON1));
        });
    }
}

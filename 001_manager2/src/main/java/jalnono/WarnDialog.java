package jalnono;

import javax.swing.JFrame;

/**
 * The window of the monitor's popups (jalnoNo.warnFrame).
 */
public class WarnDialog extends JFrame {
}

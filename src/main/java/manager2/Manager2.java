package manager2;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.InetAddress;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import privozo.sutil;

import jalnono.SimpleRMIInterface;

/**
 * The manager window: a tree of the ports and UPS units in the data server, the diagram of the
 * selected UPS and the settings menu. maTimer refreshes it once a second.
 */
public class Manager2 {

    static int osName;
    /** 0 views this machine's data; other buffers hold a remote agent's copy. */
    static int ViewBuffer = 0;
    static String ViewBufferIP = "";
    static int Language = 7;
    static Locale currentLocale;
    static ResourceBundle resManager;
    static SimpleRMIInterface myServerObject;
    static boolean administrator;
    static int iMonitorRunning = 0;
    static int DateFormat = 0;

    /** The selected UPS: its port index, UPS index, protocol (2205) and port name (2202). */
    static int selPortIndex = 0;
    static int selUPSIndex = 0;
    static int Protocol = 0;
    static String sPortName = "";

    static JFrame f;
    static JLabel labelSearching = new JLabel("");
    static Font cclFont;
    static Color color_general = Color.black;
    static Color color_warn = Color.red;

    /** Network entries (remote agents): one row per entry, 5 ports, 129 UPS units a port. */
    static int iNetworkEntry = 0;
    static String[] sHostName = new String[0];
    static String[] sIpAddress = new String[0];
    static String[] sLocalIpAddress = new String[0];
    static int[] agentPortNo = new int[0];
    static String[][] sComPort = new String[0][5];
    static int[][] lanPortIndex = new int[0][5];
    static int[][] UPSNumber = new int[0][5];
    static int[][] cabinetStatus = new int[0][5];
    static int[][] cabinetShow = new int[0][5];
    static int[][][] UPSAddress = new int[0][5][129];
    static int[][][] upsProtocol = new int[0][5][129];
    static int[][][] upsStatus = new int[0][5][129];
    static int[][][] upsLoadPercent = new int[0][5][129];
    static int[][][] moduleStatus = new int[0][5][129];
    static String[][][] sUPSModel = new String[0][5][129];

    static DefaultMutableTreeNode treeRoot = new DefaultMutableTreeNode("");
    static JTree tree = new JTree(treeRoot);
    static JMenuItem menuEventSetup = new JMenuItem();
    static DemoSurface surface;

    public Manager2() {
    }

    public static void main(String[] args) {
        osName = new sutil().getosName();
        mautil mu = new mautil();
        mu.masetLanguage(Language);
        mu.startRMIClient();
        if (myServerObject == null) {
            mu.startRMIServer(osName);
            mu.startRMIClient();
        }
        if (myServerObject == null) {
            // every setting and reading lives in the data server: without it nothing would work
            JOptionPane.showMessageDialog(null, "The data server does not answer.",
                mu.magetResourceMsg("MainLayout_Manager_Title"), JOptionPane.ERROR_MESSAGE);
            System.exit(-1);
        }
        administrator = ViewBuffer == 0;
        // a manager runs: the monitor drops 131 when 133 is no longer set
        mu.masetData(osName, 131, 1, "", -1, 0);
        mu.InitComPort(osName);
        cclFont = mu.cclSetFont(0, Font.PLAIN, 0);

        f = new JFrame();
        String host = "";
        try {
            host = InetAddress.getLocalHost().getHostName();
        } catch (Exception e) {
        }
        mu.maSetTitle(host);
        treeRoot.setUserObject(host);
        JToolBar toolBar = new JToolBar();
        toolBar.add(labelSearching);
        tree.addTreeSelectionListener(new TreeSelectionListener() {
            public void valueChanged(TreeSelectionEvent e) {
                selectUPS(e.getPath());
            }
        });
        JScrollPane treePane = new JScrollPane(tree);
        treePane.setPreferredSize(new Dimension(200, 387));
        surface = new DemoSurface();
        f.getContentPane().add(toolBar, BorderLayout.NORTH);
        f.getContentPane().add(treePane, BorderLayout.WEST);
        f.getContentPane().add(surface, BorderLayout.CENTER);

        JMenuBar menuBar = new JMenuBar();
        JMenu menuFile = new JMenu(mu.magetResourceMsg("MenuSystem"));
        JMenuItem menuExit = new JMenuItem(mu.magetResourceMsg("MenuUPSExit"));
        menuExit.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                System.exit(0);
            }
        });
        menuFile.add(menuExit);
        menuBar.add(menuFile);
        JMenu menuSetup = new JMenu(mu.magetResourceMsg("MenuSetup"));
        menuEventSetup.setText(mu.magetResourceMsg("MenuSetupEventSetup"));
        menuEventSetup.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                Dialog_EventSetting1 dlg = new Dialog_EventSetting1(f);
                dlg.setLocationRelativeTo(f);
                dlg.setModal(true);
                dlg.show();
            }
        });
        menuSetup.add(menuEventSetup);
        menuBar.add(menuSetup);
        f.setJMenuBar(menuBar);
        f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        new Manager2().updateTreeBar(0);
        f.pack();
        f.setLocationRelativeTo(null);
        f.setVisible(true);
        new maTimer(0).start();
    }

    /**
     * Selecting a UPS makes it the one the diagram shows; its 723 and 724 triggers are raised so
     * that maTimer reads all of its values on the next pass. They are raised once a pass that
     * may have read the old selection is over, since such a pass clears them.
     */
    static void selectUPS(TreePath path) {
        if (path == null || path.getPathCount() != 3)
            return;
        DefaultMutableTreeNode port = (DefaultMutableTreeNode) path.getPathComponent(1);
        int slot = treeRoot.getIndex(port);
        mautil mu = new mautil();
        selPortIndex = mu.magetDataInt(osName, 2209, slot, ViewBuffer);
        selUPSIndex = port.getIndex((DefaultMutableTreeNode) path.getLastPathComponent());
        Protocol = mu.magetDataIntExt(osName, 2205, selPortIndex, ViewBuffer, selUPSIndex);
        sPortName = mu.magetDataString(osName, 2202, slot, ViewBuffer);
        while (maTimer.cclredraw == 1) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
            }
        }
        mu.masetUPSInfoData(osName, 723, 1, "", -1, selPortIndex, selUPSIndex, -1, ViewBuffer);
        mu.masetUPSInfoData(osName, 724, 1, "", -1, selPortIndex, selUPSIndex, -1, ViewBuffer);
    }

    /**
     * Rebuilds the tree from the ports (2201, 2202, 2209) and UPS units (2203, 502) in the data
     * server. The selected UPS stays selected while it is there; otherwise the first is.
     */
    void updateTreeBar(int i) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                mautil mu = new mautil();
                treeRoot.removeAllChildren();
                DefaultMutableTreeNode selected = null;
                int portNo = mu.magetDataInt(osName, 2201, -1, ViewBuffer);
                for (int slot = 0; slot < portNo; slot++) {
                    DefaultMutableTreeNode port =
                        new DefaultMutableTreeNode(mu.magetDataString(osName, 2202, slot, ViewBuffer));
                    int portIndex = mu.magetDataInt(osName, 2209, slot, ViewBuffer);
                    int upsNo = mu.magetDataInt(osName, 2203, portIndex, ViewBuffer);
                    for (int j = 0; j < upsNo; j++) {
                        String model = mu.magetUPSInfoString(osName, 502, portIndex, j, -1, ViewBuffer);
                        port.add(new DefaultMutableTreeNode(model.equals("") ? "UPS " + (j + 1) : model));
                    }
                    treeRoot.add(port);
                    if (upsNo > 0 && selected == null)
                        selected = (DefaultMutableTreeNode) port.getFirstChild();
                    if (portIndex == selPortIndex && selUPSIndex < upsNo)
                        selected = (DefaultMutableTreeNode) port.getChildAt(selUPSIndex);
                }
                ((DefaultTreeModel) tree.getModel()).reload();
                for (int row = 0; row < tree.getRowCount(); row++)
                    tree.expandRow(row);
                if (selected != null)
                    tree.setSelectionPath(new TreePath(selected.getPath()));
            }
        });
    }

    /** The settings entries work only while the data server is connected. */
    void updateMenuItem() {
        menuEventSetup.setEnabled(myServerObject != null);
    }

    /** Shows the values maTimer has just read. */
    void updateData() {
        if (surface != null)
            surface.repaint();
    }

    /** The toolbar tells while the driver searches for UPS units (114) or readdresses a TPS. */
    void updateToolBar(int i) {
        mautil mu = new mautil();
        String text = "";
        if (mu.magetDataInt(osName, 114, -1, 0) == 1)
            text = mu.magetResourceMsg("MainLayout_SearchingUPS");
        else if (Protocol == 14 && mu.magetUPSInfoInt(osName, 712, selPortIndex, 0, -1, 0) == 1)
            text = mu.magetResourceMsg("MainLayout_ReAddressing");
        labelSearching.setText(text);
    }
}

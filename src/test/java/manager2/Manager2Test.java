/*
 * Exercises the manager's timer pass against the in-process data server that the other test
 * classes share. Reading files loaded into that server are copied by maTimer.reDraw into the
 * static Variables fields, and the assertions compare those fields and server items with resource
 * texts in language 7. Other tests cover the status and colour rules in mautil, the countdown
 * format, the network entry arrays and the layout drawing. The tests share static state in
 * Manager2, Variables and the server, so each one sets the fields it depends on before acting.
 */
package manager2;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.image.BufferedImage;

import javax.swing.tree.TreePath;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import upsdriver.UPSDriver;

/** The manager's refresh from the data server, and the rules it rests on. */
class Manager2Test {

    static mautil mu = new mautil();

    @BeforeAll
    static void connect() throws Exception {
        Gui.startManager();
        // Points the driver at the manager's server so that the readings these tests load reach
        // the same server the manager reads.
        UPSDriver.server = Manager2.myServerObject;
    }

    @Test
    void refreshShowsTheUPSThenItsOnBatteryState() throws Exception {
        UPSDriver.load("stubs/ups/online.txt");
        Manager2.Protocol = 1;
        maTimer timer = new maTimer(0);
        timer.reDraw();
        assertEquals("Acme 1000VA", Variables.IdentModelData);
        assertEquals("230", Variables.InputVoltString);
        assertEquals("35%", Variables.OutputLoadString);
        assertEquals("100%", Variables.BatteryCapacityPString);
        assertEquals(mu.magetResourceMsg("MainLayout5UPSStatus1"), Variables.UpsStatusData);
        assertEquals(" ", Variables.WarningString);
        // The pass must leave item 723 at 0, which the message calls the consumed trigger.
        assertEquals(0, mu.magetUPSInfoInt(21, 723, 0, 0, -1, 0), "trigger consumed");

        UPSDriver.load("stubs/ups/onbattery.txt");
        timer.reDraw();
        assertEquals("0", Variables.InputVoltString);
        assertEquals(mu.magetResourceMsg("MainLayout5UPSStatus2"), Variables.UpsStatusData);
        // The #TIME# placeholder is filled with 300, the value item 702 takes in the on-battery
        // file, so editing that file changes this expectation.
        assertEquals(mu.magetResourceMsg("MainLayout5Warning").replace("#TIME#", "300"),
                     Variables.WarningString);

        // The surface is painted into an offscreen image of the layout size only to show that
        // drawing after the on-battery pass does not throw; no pixel is checked.
        DemoSurface surface = new DemoSurface();
        surface.setSize(666, 387);
        BufferedImage image = new BufferedImage(666, 387, BufferedImage.TYPE_INT_RGB);
        surface.paint(image.getGraphics());
    }

    /** A pass that read the selection before the first one was made clears the triggers at its end. */
    @Test
    void firstSelectionShowsThePortDuringAPass() throws Exception {
        UPSDriver.load("stubs/ups/online.txt");
        // The empty run returns only after the event thread has handled the tasks queued before
        // it, so the selection read next is the one this update made.
        new Manager2().updateTreeBar(0);
        Gui.run(() -> { });
        TreePath first = Manager2.tree.getSelectionPath();
        Manager2.sPortName = "";
        Variables.ComPortDataString = "";
        // With cclredraw at 1 a pass counts as running; selectUPS runs on its own thread so the
        // test can clear triggers 723 and 724 while it is underway, then drop the flag and join.
        maTimer.cclredraw = 1;
        Thread select = new Thread(() -> Manager2.selectUPS(first));
        select.start();
        Thread.sleep(300);
        for (int trigger : new int[] {723, 724})
            mu.masetUPSInfoData(21, trigger, 0, "", -1, 0, 0, -1, 0);
        maTimer.cclredraw = 0;
        select.join();
        // A fresh pass must then show the selected port, with its /dev/ prefix dropped.
        new maTimer(0).reDraw();
        assertEquals("ttyS0", Variables.ComPortDataString);
    }

    @Test
    void monitorAliveFlagMarksTheMonitorRunningEveryTenPasses() {
        maTimer timer = new maTimer(0);
        mu.masetData(21, 132, 1, "", -1, 0);
        // CountPasses starts at 0 so that the tenth pass is the one that checks 132: with 132 at 1
        // it sets 101, iMonitorRunning and 133 to 1 and clears 132, and ten more passes with 132
        // still at 0 drop 101 and iMonitorRunning back to 0.
        maTimer.CountPasses = 0;
        for (int i = 0; i < 10; i++)
            timer.reDraw();
        assertEquals(1, mu.magetDataInt(21, 101, -1, 0));
        assertEquals(1, Manager2.iMonitorRunning);
        assertEquals(0, mu.magetDataInt(21, 132, -1, 0));
        assertEquals(1, mu.magetDataInt(21, 133, -1, 0));
        for (int i = 0; i < 10; i++)
            timer.reDraw();
        assertEquals(0, mu.magetDataInt(21, 101, -1, 0));
        assertEquals(0, Manager2.iMonitorRunning);
    }

    @Test
    void statusTextJoinsSetBitsAndCommLostReplacesThem() {
        // Set bits join their texts with commas, so 1|128 gives the UPS-fail text and then the
        // cover-open text, while bit 16 replaces everything else with the comm-lost text, and the
        // sign bit alone gives the no-module text.
        assertEquals(mu.magetResourceMsg("Dialog_Status_Normal"), mu.magetStatusString(0));
        assertEquals(mu.magetResourceMsg("Dialog_Status_UPSFail") + ","
                     + mu.magetResourceMsg("EP_RC_COVER_OPEN"), mu.magetStatusString(1 | 128));
        assertEquals(mu.magetResourceMsg("Dialog_Status_CommLost"), mu.magetStatusString(1 | 16));
        assertEquals(mu.magetResourceMsg("UPSStatusNoModule"), mu.magetStatusString(Integer.MIN_VALUE));

        // The status array is built while item 701 at the selected port holds the sign bit plus
        // 536870912; resetting 701 afterwards leaves the built array, with its two battery texts,
        // unchanged.
        mu.masetUPSInfoData(21, 701, Integer.MIN_VALUE | 536870912, "", -1, Manager2.selPortIndex, 0, -1, 0);
        mu.maGetStatusArrayString();
        mu.masetUPSInfoData(21, 701, 0, "", -1, Manager2.selPortIndex, 0, -1, 0);
        assertEquals(mu.magetResourceMsg("EVENT_SYSTEM_BATTERY_LOW") + ","
                     + mu.magetResourceMsg("EVENT_SYSTEM_BATTERY_HIGH"), Variables.upsStatusArray[0]);
    }

    /** Protocol 2 on line type 0 draws the bypass pipes and the bypass picture they lead to. */
    @Test
    void bypassPictureStandsWherePipesLead() {
        DemoSurface surface = new DemoSurface();
        BufferedImage image = new BufferedImage(666, 387, BufferedImage.TYPE_INT_RGB);
        // The first draw only loads the pictures into Layout5; the bypass picture is then swapped
        // for a 10x10 magenta block, so the pixel at (270, 53) shows whether it was drawn there,
        // and the finally block restores the picture for later tests.
        surface.Layout_Low_Draw(666, 387, image.createGraphics());    // loads the pictures
        java.awt.Image bypass = Layout5.bypassImage;
        BufferedImage marked = new BufferedImage(10, 10, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < 100; i++)
            marked.setRGB(i % 10, i / 10, 0xff00ff);
        Layout5.bypassImage = marked;
        Manager2.Protocol = 2;
        mu.masetUPSInfoData(21, 712, 0, "", -1, Manager2.selPortIndex, Manager2.selUPSIndex, -1, 0);
        try {
            surface.Layout_Low_Draw(666, 387, image.createGraphics());
        } finally {
            Layout5.bypassImage = bypass;
        }
        assertEquals(0xff00ff, image.getRGB(270, 53) & 0xffffff);
    }

    @Test
    void warningColourForAlarmBitsOnly() {
        // Index 1 comes back for 32 and for 16 with 256, and index 0 for the mix of 256, 512,
        // 131072 and the sign bit.
        assertEquals(1, mu.magetColorIndex(32));
        assertEquals(1, mu.magetColorIndex(16 | 256));
        assertEquals(0, mu.magetColorIndex(256 | 512 | 131072 | Integer.MIN_VALUE));
    }

    @Test
    void countdownIsHoursMinutesSecondsCappedAt99Hours() {
        maTimer timer = new maTimer(0);
        // 3725 s is 1 h 2 min 5 s; 400000 s is 111 h 6 min 40 s, shown with the hours capped at 99
        // and the minutes and seconds kept; a negative value shows zeros.
        assertEquals("01:02:05", timer.convertCountdownTimer(3725));
        assertEquals("99:06:40", timer.convertCountdownTimer(400000));
        assertEquals("00:00:00", timer.convertCountdownTimer(-5));
    }

    @Test
    void networkEntriesAreAddedEmptyAndDeletedWithTheRestMovedDown() {
        // Each add is made with iNetworkEntry at the count before it, and the test raises the
        // count itself; a new entry holds 999 in its UPS addresses and empty model strings.
        Manager2.iNetworkEntry = 0;
        mu.maAddOneNetworkItem();
        Manager2.iNetworkEntry = 1;
        mu.maAddOneNetworkItem();
        Manager2.iNetworkEntry = 2;
        assertEquals(999, Manager2.UPSAddress[1][4][128]);
        assertEquals("", Manager2.sUPSModel[1][0][0]);
        Manager2.sIpAddress[1] = "10.0.0.2";
        Manager2.cabinetStatus[1][3] = 5;
        Manager2.moduleStatus[1][3][7] = 6;
        // Deleting entry 0 shrinks sIpAddress to one element and moves entry 1's address, cabinet
        // status and module status down to index 0.
        mu.maDeleteOneNetworkItem(0);
        assertEquals(1, Manager2.sIpAddress.length);
        assertEquals("10.0.0.2", Manager2.sIpAddress[0]);
        assertEquals(5, Manager2.cabinetStatus[0][3]);
        assertEquals(6, Manager2.moduleStatus[0][3][7]);
    }
}

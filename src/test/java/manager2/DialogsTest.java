/*
 * Opens the manager's event settings dialogs with Manager2.f as owner, drives them with clicks,
 * and reads back through mautil the items their OK, Test and Send buttons write. The second
 * argument of Gui.click matches the number of message texts each step expects, and the tests
 * compare the returned list with those texts. Manager2's static fields, item 107 and the
 * administrator flag are shared by all tests, so each test that changes them sets them back in
 * finally.
 */
package manager2;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.rmi.registry.LocateRegistry;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import sclass.SHistoryClass;

import jalnono.SimpleRMIImpl;

/** The settings dialogs, driven under Xvfb through their buttons and lists. */
class DialogsTest {

    /**
     * Reads and writes the same store the dialogs save into.
     */
    static mautil mu = new mautil();

    @BeforeAll
    static void start() throws Exception {
        // The manager is started once for the whole class, and every test reuses its frame.
        Gui.startManager();
    }

    /**
     * The one-slot array lets the lambda hand back the dialog it builds.
     */
    static Dialog_EventSetting1 openEventAction() throws Exception {
        Dialog_EventSetting1[] dlg = new Dialog_EventSetting1[1];
        Gui.run(() -> {
            dlg[0] = new Dialog_EventSetting1(Manager2.f);
            dlg[0].setVisible(true);
        });
        return dlg[0];
    }

    @Test
    void eventActionSavesTheTickedChannelsOnOkOnly() throws Exception {
        Dialog_EventSetting1 dlg = openEventAction();
        // Clicking column 1 of row 3 selects that event, so the five checkboxes below apply to it.
        Gui.clickCell(dlg.tableView, 3, 1);            // output overload, event 3
        Gui.run(() -> {
            dlg.jCheckBoxRecord.doClick();
            dlg.jCheckBoxBroadcast.doClick();
            dlg.jCheckBoxEmail.doClick();
            dlg.jCheckBoxSMS.doClick();
            dlg.jCheckBoxPager.doClick();
        });
        Gui.click(dlg.jButtonOK, 0);
        // Each channel has its own item, written at the event's index: Record is 312, Broadcast
        // 315, Email 316, SMS 319 and Pager 320.
        for (int item : new int[] {312, 315, 316, 319, 320})
            assertEquals(1, mu.magetDataInt(21, item, 3, 0), "item " + item);
        assertEquals(0, mu.magetDataInt(21, 312, 4, 0));
        // OK also saves winpower.cfg in the store's folder, keyed as item.index=value, so item 320
        // at index 3 appears as 320.3=1.
        String cfg = Files.readString(new File(jalnono.Jar.storePath(), "winpower.cfg").toPath());
        assertTrue(cfg.contains("320.3=1"), cfg);

        // A fresh dialog loads the saved ticks back when row 3 is selected again.
        Dialog_EventSetting1 again = openEventAction();
        Gui.clickCell(again.tableView, 3, 1);
        assertTrue(again.jCheckBoxRecord.isSelected() && again.jCheckBoxPager.isSelected());
        // Record is ticked on row 0, and then Cancel leaves index 0 of item 312 unset.
        Gui.clickCell(again.tableView, 0, 1);
        Gui.run(() -> again.jCheckBoxRecord.doClick());
        Gui.click(again.jButtonCancel, 0);
        assertEquals(0, mu.magetDataInt(21, 312, 0, 0), "Cancel saves nothing");
    }

    /** A read-only user saves nothing through a Setting button; Broadcast stays greyed where
     *  the platform (107) has none, on every row. */
    @Test
    void eventActionKeepsItsReadOnlyAndPlatformLimits() throws Exception {
        // Setting item 107 to 6 gives the platform no broadcast; both changes are undone in
        // finally, even if an assertion fails.
        mu.masetData(21, 107, 6, "", -1, 0);
        Manager2.administrator = false;
        try {
            Dialog_EventSetting1 dlg = openEventAction();
            Gui.clickCell(dlg.tableView, 9, 1);
            assertFalse(dlg.jCheckBoxBroadcast.isEnabled());
            Gui.run(() -> dlg.jCheckBoxRecord.doClick());
            // The Record tick made before opening SMS Setting is not saved for a read-only user.
            Gui.click(dlg.jButtonSMSSetting, 0);
            Dialog_SMSSettings2 sms = Gui.waitFor(Dialog_SMSSettings2.class);
            Gui.run(() -> sms.jButtonCancel.doClick());
            assertEquals(0, mu.magetDataInt(21, 312, 9, 0));
            Gui.run(() -> dlg.dispose());
        } finally {
            Manager2.administrator = true;
            mu.masetData(21, 107, 21, "", -1, 0);
        }
    }

    @Test
    void smsSettingsKeepPortBaudPhonesAndFlagsAndTestAsksTheMonitor() throws Exception {
        // Setting 2207 to 2, with port names at indexes 0 and 1 of item 2208, gives the port combo
        // two entries.
        mu.masetData(21, 2207, 2, "", -1, 0);
        mu.masetData(21, 2208, -1, "/dev/ttyS0", 0, 0);
        mu.masetData(21, 2208, -1, "/dev/ttyS1", 1, 0);
        Dialog_EventSetting1 event = openEventAction();
        Gui.click(event.jButtonSMSSetting, 0);
        Dialog_SMSSettings2 dlg = Gui.waitFor(Dialog_SMSSettings2.class);
        assertEquals(2, dlg.jComboBoxPort.getItemCount());
        Gui.run(() -> {
            dlg.jComboBoxPort.setSelectedIndex(1);
            dlg.jComboBoxBaudrate.setSelectedItem("19200");
        });
        for (String phone : new String[] {"111", "222", "333"}) {
            Gui.run(() -> dlg.jTextFieldAddPhone.setText(phone));
            // A valid number is added without any message box.
            assertEquals(List.of(), Gui.click(dlg.jButtonAdd, 0));
        }
        Gui.run(() -> dlg.jTextFieldAddPhone.setText("12-34"));
        // 12-34 fails the digits-only check, and 222 is already listed.
        assertEquals(List.of(mu.magetResourceMsg("Dialog_SMS_Warn_ReceivePhone")), Gui.click(dlg.jButtonAdd, 1));
        Gui.run(() -> dlg.jTextFieldAddPhone.setText("222"));
        assertEquals(List.of(mu.magetResourceMsg("Dialog_SMS_Warn_PhoneExist")), Gui.click(dlg.jButtonAdd, 1));
        for (String phone : new String[] {"444", "555"}) {
            Gui.run(() -> dlg.jTextFieldAddPhone.setText(phone));
            Gui.click(dlg.jButtonAdd, 0);
        }
        Gui.run(() -> dlg.jTextFieldAddPhone.setText("666"));
        // Five numbers are now listed, so a sixth is refused.
        assertEquals(List.of(mu.magetResourceMsg("Dialog_SMS_Warn_PhoneNumMax")), Gui.click(dlg.jButtonAdd, 1));
        Gui.run(() -> dlg.jListReceivePhone.setSelectedIndex(1));
        // Removes 222, the second entry, leaving 111, 333, 444 and 555.
        Gui.click(dlg.jButtonDelete, 0);
        Gui.clickCell(dlg.tableContent, 3, 1);          // power failure, 319[5]
        Gui.clickCell(dlg.tableViewSMR, 5, 1);          // communication lost, 319[172]

        Gui.run(() -> dlg.jListReceivePhone.setSelectedIndex(0));
        // Test, with the first number selected, shows two message boxes and writes request 15 to
        // item 116. It also writes the number, port and baud rate to items 275, 277 and 278, which
        // are separate from the saved items.
        assertEquals(2, Gui.click(dlg.jButtonTest, 2).size());
        assertEquals(15, mu.magetDataInt(21, 116, -1, 0));
        assertEquals("111", mu.magetDataString(21, 275, -1, 0));
        assertEquals("/dev/ttyS1", mu.magetDataString(21, 277, -1, 0));
        assertEquals(19200, mu.magetDataInt(21, 278, -1, 0));

        Gui.click(dlg.jButtonOK, 0);
        // OK joins the numbers with a comma after each one, the last included.
        assertEquals("111,333,444,555,", mu.magetDataString(21, 268, -1, 0));
        assertEquals("/dev/ttyS1", mu.magetDataString(21, 270, -1, 0));
        assertEquals(19200, mu.magetDataInt(21, 271, -1, 0));
        assertEquals(1, mu.magetDataInt(21, 319, 5, 0));
        assertEquals(1, mu.magetDataInt(21, 319, 172, 0));
        assertEquals(0, mu.magetDataInt(21, 319, 2, 0));

        // With no serial port, OK closes the dialog and saves an empty port.
        mu.masetData(21, 2207, 0, "", -1, 0);           // no serial port
        Gui.click(event.jButtonSMSSetting, 0);
        Dialog_SMSSettings2 none = Gui.waitFor(Dialog_SMSSettings2.class);
        Gui.click(none.jButtonOK, 0);
        assertFalse(none.isShowing());
        assertEquals("", mu.magetDataString(21, 270, -1, 0));
        Gui.run(() -> event.dispose());
    }

    @Test
    void broadcastKeepsRecipientsAddedAndRemovedAndItsEventFlags() throws Exception {
        Dialog_EventSetting1 event = openEventAction();
        assertTrue(event.jButtonBroadcastSetting.isEnabled());
        Gui.click(event.jButtonBroadcastSetting, 0);
        Dialog_Broadcast dlg = Gui.waitFor(Dialog_Broadcast.class);
        // Row 0 is all users; rows 0 and 1 stay fixed, and added computers follow them.
        Gui.clickCell(dlg.tableView2, 0, 0);            // all users
        // The empty name is refused with its own message and the add dialog is cancelled, so two
        // computers are added and the table ends with four rows.
        for (String name : new String[] {"PC-A", "PC-B", ""}) {
            Gui.click(dlg.jButtonAdd, 0);
            Dialog_AddBroadcastUser add = Gui.waitFor(Dialog_AddBroadcastUser.class);
            Gui.run(() -> add.jTextFieldComputer.setText(name));
            if (name.equals("")) {
                assertEquals(List.of(mu.magetResourceMsg("DialogSpecialUser_ComputerEmpty")),
                             Gui.click(add.jButtonOK, 1));
                Gui.run(() -> add.jButtonCancel.doClick());
            } else {
                Gui.click(add.jButtonOK, 0);
            }
            Gui.run(() -> { });
        }
        assertEquals(4, dlg.data2.length);
        Gui.clickCell(dlg.tableView2, 2, 1);            // PC-A
        assertTrue(dlg.jButtonDelete.isEnabled());
        // Delete on fixed row 0 removes nothing.
        Gui.run(() -> dlg.tableView2.setRowSelectionInterval(0, 0));   // arrow keys up to all users
        Gui.click(dlg.jButtonDelete, 0);
        assertEquals(4, dlg.data2.length, "the fixed rows stay");
        // Deletes PC-A, so PC-B moves up to row 2.
        Gui.clickCell(dlg.tableView2, 2, 1);
        Gui.click(dlg.jButtonDelete, 0);
        Gui.clickCell(dlg.tableView2, 2, 0);            // tick PC-B
        Gui.clickCell(dlg.tableView, 5, 1);             // power failure, 315[5]
        Gui.clickCell(dlg.tableViewSMR, 6, 1);          // communication restore, 315[176]
        Gui.click(dlg.jButtonOK, 0);
        // Items 2104 and 2105 hold the remaining computer's name and its tick at index 0.
        assertEquals(1, mu.magetDataInt(21, 2101, -1, 0));
        assertEquals(0, mu.magetDataInt(21, 2102, -1, 0));
        assertEquals(1, mu.magetDataInt(21, 2103, -1, 0));
        assertEquals("PC-B", mu.magetDataString(21, 2104, 0, 0));
        assertEquals(1, mu.magetDataInt(21, 2105, 0, 0));
        assertEquals(1, mu.magetDataInt(21, 315, 5, 0));
        assertEquals(1, mu.magetDataInt(21, 315, 176, 0));
        Gui.run(() -> event.dispose());
    }

    /** A remote agent's settings are read into the view buffer and written back to its server. */
    @Test
    void remoteAgentEventActionGoesThroughItsDataServer() throws Exception {
        // A second data server in this process, on its own registry, acts as the remote agent,
        // with Record set for event 7.
        int port = jalnono.Jar.freePort();
        LocateRegistry.createRegistry(port);
        SimpleRMIImpl agent = new SimpleRMIImpl("//127.0.0.1:" + port + "/SimpleRMIImpl");
        agent.setData(21, 312, 1, "", 7, 0);
        // Points the manager's single network entry at that agent and makes it the view buffer;
        // ViewBuffer is reset in finally.
        Manager2.iNetworkEntry = 1;
        Manager2.sIpAddress = new String[] {"127.0.0.1"};
        Manager2.agentPortNo = new int[] {port};
        Manager2.ViewBufferIP = "127.0.0.1";
        Manager2.ViewBuffer = 1;
        try {
            Dialog_EventSetting1 dlg = openEventAction();
            Gui.clickCell(dlg.tableView, 7, 1);
            assertTrue(dlg.jCheckBoxRecord.isSelected());
            Gui.run(() -> dlg.jCheckBoxPager.doClick());
            Gui.click(dlg.jButtonOK, 0);
            assertEquals(1, agent.getDataInt(21, 320, 7, 0));
            // The Pager tick for event 7 reaches the agent only.
            assertEquals(0, mu.magetDataInt(21, 320, 7, 0), "this machine's settings stay");
        } finally {
            Manager2.ViewBuffer = 0;
        }
    }

    @Test
    void eMailSettingsKeepServerRecipientsAndFlagsAndTestAsksTheMonitor() throws Exception {
        Dialog_EventSetting1 event = openEventAction();
        Gui.click(event.jButtonEMAILSetting, 0);
        Dialog_EMail dlg = Gui.waitFor(Dialog_EMail.class);
        Gui.run(() -> {
            dlg.jTextFieldServer.setText("127.0.0.1:2525");
            dlg.jTextFieldUser.setText("winpower@localhost");
        });
        // The first address lacks an @ and is refused. The second is added because addresses is
        // still empty. The third is then a duplicate, since addresses.size() is now 1.
        for (String address : new String[] {"not-an-address", "a@example.com", "a@example.com"}) {
            Gui.click(dlg.jButtonAdd, 0);
            Dialog_AddEMailToAddress add = Gui.waitFor(Dialog_AddEMailToAddress.class);
            Gui.run(() -> add.jTextFieldComputer.setText(address));
            if (address.indexOf('@') == -1) {
                assertEquals(List.of(mu.magetResourceMsg("DialogSpecialUser_EMailError")), Gui.click(add.jButtonOK, 1));
                Gui.run(() -> add.jButtonCancel.doClick());
            } else if (dlg.addresses.size() == 1) {
                assertEquals(List.of(mu.magetResourceMsg("Dialog_EMailExist")), Gui.click(add.jButtonOK, 1));
            } else {
                Gui.click(add.jButtonOK, 0);
            }
            Gui.run(() -> { });
        }
        assertEquals(1, dlg.addresses.size());
        Gui.clickCell(dlg.flags.upsTable, 5, 1);        // power failure, 316[5]
        Gui.clickCell(dlg.flags.smrTable, 6, 1);        // communication restore, 316[176]
        Gui.run(() -> dlg.jListTo.setSelectedIndex(0));
        // Test shows two message boxes and writes request 16 to item 116, with the selected
        // address in item 289.
        assertEquals(2, Gui.click(dlg.jButtonTest, 2).size());
        assertEquals("a@example.com", mu.magetDataString(21, 289, -1, 0));
        assertEquals(16, mu.magetDataInt(21, 116, -1, 0));
        Gui.click(dlg.jButtonOK, 0);
        assertEquals("127.0.0.1:2525", mu.magetDataString(21, 286, -1, 0));
        assertEquals("winpower@localhost", mu.magetDataString(21, 287, -1, 0));
        // Saved recipients end with a comma, like the phone list.
        assertEquals("a@example.com,", mu.magetDataString(21, 288, -1, 0));
        assertEquals(1, mu.magetDataInt(21, 316, 5, 0));
        assertEquals(1, mu.magetDataInt(21, 316, 176, 0));
        // The open event dialog's email array shows the new flag for event 5 without being
        // reopened.
        assertEquals(1, event.iEP_RC_EMail[5], "Event action shows the new flags");

        // Twenty addresses fill the list, so Add gives only the NumMax message.
        String twenty = "";
        for (int i = 0; i < 20; i++)
            twenty += "u" + i + "@example.com,";
        mu.masetData(21, 288, -1, twenty, -1, 0);
        Gui.click(event.jButtonEMAILSetting, 0);
        Dialog_EMail full = Gui.waitFor(Dialog_EMail.class);
        assertEquals(List.of(mu.magetResourceMsg("Dialog_EMail_NumMax")), Gui.click(full.jButtonAdd, 1));
        Gui.run(() -> { full.dispose(); event.dispose(); });
    }

    @Test
    void pagerSettingsAreCheckedAndKeptAndSendAsksTheMonitor() throws Exception {
        Dialog_EventSetting1 event = openEventAction();
        Gui.click(event.jButtonPagerSetting, 0);
        Dialog_PagerSettings dlg = Gui.waitFor(Dialog_PagerSettings.class);
        Gui.run(() -> {
            dlg.jTextFieldDialOut.setText("9");
            dlg.jTextFieldWait.setText("200");
            dlg.jRadioDialled.setSelected(true);
            dlg.jTextFieldAccess.setText("5550000");
            dlg.jTextFieldNumber.setText("555-1234");
            dlg.codes.setValueAt("911", 0, 1);
        });
        // The dialled number 555-1234 contains a dash and draws Warn1.
        assertEquals(List.of(mu.magetResourceMsg("Dialog_Pager_Warn1")), Gui.click(dlg.jButtonOK, 1));
        Gui.run(() -> dlg.jTextFieldNumber.setText("5551234"));
        // Warn2 then comes from the wait of 200, since setting the wait to 4 clears it.
        assertEquals(List.of(mu.magetResourceMsg("Dialog_Pager_Warn2")), Gui.click(dlg.jButtonOK, 1));
        Gui.run(() -> dlg.jTextFieldWait.setText("4"));
        Gui.clickCell(dlg.flags.upsTable, 5, 1);        // power failure, 320[5]
        Gui.click(dlg.jButtonSend, 0);
        // Send writes request 17 to item 116.
        assertEquals(17, mu.magetDataInt(21, 116, -1, 0));
        Gui.click(dlg.jButtonOK, 0);
        assertEquals("9", mu.magetDataString(21, 291, -1, 0));
        assertEquals(4, mu.magetDataInt(21, 292, -1, 0));
        assertEquals(1, mu.magetDataInt(21, 293, -1, 0));
        assertEquals("5551234", mu.magetDataString(21, 295, -1, 0));
        // The code typed in row 0 is saved at index 3 of item 298.
        assertEquals("911", mu.magetDataString(21, 298, 3, 0), "power failure row");
        assertEquals(1, mu.magetDataInt(21, 320, 5, 0));
        assertEquals(1, event.iEP_RC_Pager[5]);
        Gui.run(() -> event.dispose());
    }

    @Test
    void addressesAndDialledNumbersAreChecked() {
        // An address needs exactly one @, a dot in the part after it, and no spaces.
        assertTrue(Dialog_EMail.EMailValidate("ups.admin@example.com"));
        assertFalse(Dialog_EMail.EMailValidate("example.com"));
        assertFalse(Dialog_EMail.EMailValidate("a@b@example.com"));
        assertFalse(Dialog_EMail.EMailValidate("a@example"));
        assertFalse(Dialog_EMail.EMailValidate("a b@example.com"));
        // Dialled strings allow digits, * and #, and a true second argument refuses an empty
        // string.
        assertTrue(Dialog_PagerSettings.DialValidate("*0#9", true));
        assertTrue(Dialog_PagerSettings.DialValidate("", false));
        assertFalse(Dialog_PagerSettings.DialValidate("", true));
        assertFalse(Dialog_PagerSettings.DialValidate("555-1234", false));
    }

    @Test
    void phoneNumbersAreDigitsOnly() throws Exception {
        Dialog_SMSSettings2 dlg = new Dialog_SMSSettings2(Manager2.f);
        // Phone numbers must be non-empty and digits only, so a plus sign or a space fails.
        assertTrue(dlg.PhoneNumberValidate("0912345678"));
        assertFalse(dlg.PhoneNumberValidate(""));
        assertFalse(dlg.PhoneNumberValidate("+886912"));
        assertFalse(dlg.PhoneNumberValidate("0912 345"));
    }

    /** Row i of the UPS lists is event i; SMR row i is event indexSMR[i], in every dialog. */
    @Test
    void eventRowsMapToTheirItemIndexes() throws Exception {
        Dialog_EventSetting1 event = new Dialog_EventSetting1(Manager2.f);
        Dialog_Broadcast broadcast = new Dialog_Broadcast(Manager2.f);
        Dialog_SMSSettings2 sms = new Dialog_SMSSettings2(Manager2.f);
        assertEquals(44, event.tableView.getRowCount());
        assertEquals(55, event.tableViewSMR.getRowCount());
        // UPS row i maps to event i, and the broadcast dialog shows the same text in the same row.
        for (int i = 0; i < 44; i++) {
            String text = event.tableView.getValueAt(i, 1).toString();
            assertEquals(i, event.Select_EP_RC(text), text);
            assertEquals(text, broadcast.data[i][1].toString());
        }
        // SMR rows map through indexSMR, so row 5 is event 172 and row 6 is event 176, as the SMS,
        // broadcast and email tests rely on.
        for (int i = 0; i < 55; i++) {
            String text = event.tableViewSMR.getValueAt(i, 1).toString();
            assertEquals(SHistoryClass.indexSMR[i], event.Select_EP_RC(text), text);
            assertEquals(text, broadcast.dataSMR[i][1].toString());
            assertEquals(text, sms.dataSMR[i][1].toString());
        }
        // SMS rows from 4 on are offset by 29, so row 4 is event 33.
        for (int i = 4; i < sms.data1.length; i++)
            assertEquals(i + 29, event.Select_EP_RC(sms.data1[i][1].toString()));
    }
}

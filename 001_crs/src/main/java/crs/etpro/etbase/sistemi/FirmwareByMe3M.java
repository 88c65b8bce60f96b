/*
 * Updates a device's firmware over a serial link, either with an XMODEM transfer that the running
 * device accepts or by rewriting internal flash through the ISP boot loader. updateFirmware loads
 * the image and calls downloadFirmware. downloadFirmware first tries to log in and save the
 * database, falls back to ISP programming when login fails twice, and then streams the image
 * through sendFirmware and the inherited progressiveSend, whose per-block hook is overridden here
 * as sendProgressiveBlock. The analyzeState overrides each handle one device state and end by
 * logging in, saving the database and sending command 58, or by ISP programming. All methods share
 * the inherited serial, isp, xmodem, firmware and progressBar fields.
 */
package crs.etpro.etbase.sistemi;

import crs.etpro.etbase.sistemi.byme.ByMeSerial;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Arrays;

import javax.swing.JProgressBar;

public class FirmwareByMe3M extends FirmwareByMe {

    private final static boolean DEBUG_CODE = true;
    /** Flash interna */
    private final static long INTERNAL_FLASH_END_ADDRESS = 0x7FFFF;
    /**
     * Sectors 0 to 27 inclusive are prepared and erased together before any ISP write.
     */
    private final static int INTERNAL_FLASH_LAST_SECTOR = 27;
    /** Flash esterna (letterali int, estesi con segno a long) */
    private final static long EXTERNAL_FLASH_START_ADDRESS = 0xA0000000;
    private final static long EXTERNAL_FLASH_END_ADDRESS = 0xA0600000;
    /**
     * Size of each ISP RAM-to-flash copy and of the staging buffer.
     */
    private final static int MAX_PROGRAMMABLE_BYTES = 4096;
    private final static String ISP_PART_ID_3M = "369164085";
    private boolean firmwareUpdatedByISP = false;
    private boolean alreadyProgrammed = false;

    public FirmwareByMe3M(boolean openSerial) throws Exception {
        super(openSerial);
    }

    @Override
    protected boolean sendProgressiveBlock(long address, long size, SparseBinaryArray binary) {
        LOG.finest("FirmwareByMe3M.sendProgressiveBlock: " + size + " bytes at 0x" + Integer.toHexString((int) address));
        boolean result = false;
        // Byte image for the range address to address+size; it may be patched with the vector
        // checksum or emptied before sending.
        byte[] block = binary.getBytes(address, size);

        // Only a block that starts at 0 and spans at least the first 0x40 bytes gets the checksum.
        // For example, address 0 with size 4096 qualifies, and address 4096 does not.
        if (address == 0 && address + size >= 0x40) {
            /* azzera il Cardinal32 all'indirizzo 0x14 e vi scrive
             * il complemento della somma dei primi 8 vettori
             */
            int vecptr = 20; 
            long csum = 0;
            // Word 5 (offset 20) is zeroed first so its old value does not enter the sum of words
            // 0 to 7. The negated sum is then stored in that word.
            ARMBinary.setCardinal32(block, 0, vecptr);
            for (int i = 0; i < 8; i++) {
                csum += ARMBinary.getCardinal32(block, i * 4);
            }
            csum = -csum;
            ARMBinary.setCardinal32(block, csum, vecptr);
        }
        // verifica se il blocco contiene solo 0xFF
        int i = 0;
        // Scans for the first byte other than 0xFF. i becomes -1 as a stop sentinel, or ends equal
        // to size when every byte is 0xFF.
        while (i < size && i >= 0) {
            if ((block[i] & 0xFF) != 0xFF) {
                System.out.println("out at " + i + "(" + block[i] + ")");
                i = -1;
            } else {
                i++;
            }
        }
        // se il blocco e' vuoto non ne trasmette i dati
        if (i >= 0) {
            // An all-0xFF block is replaced by an empty array, while xmodem.send still receives
            // the original size.
            block = Arrays.copyOf(block, 0);
        }
        ByteArrayInputStream byteInStream = new ByteArrayInputStream(block);
        xmodem.send(serial, byteInStream, size);
        // Success means the XMODEM layer reports error code 0 after this send.
        result = (xmodem.getLastError() == 0);
        return result;
    }

    @Override
    protected boolean updateFirmwareByISP() {
        // Fixed RAM address where each block is staged before copyRamToFlash moves it into flash.
        final int RAM_ADDRESS = 0x40000200;
        /* ultimo indirizzo programmato via ISP */
        final long ISP_LAST_ADDRESS = 0x7DFFF;
        // Reused for every block; each pass overwrites only its first blocksize bytes.
        byte[] block = new byte[MAX_PROGRAMMABLE_BYTES];
        LOG.finest("FirmwareByMe3M.updateFirmwareByISP");
        boolean result = false;
        // Two whole attempts. A failed isp.reset or any exception uses one up.
        int perseverance = 2;  // due tentativi
        while (result == false && perseverance > 0) {
            try {
                // Order matters: reset into the boot loader, unlock, then prepare and erase
                // sectors 0-27 before any block is written.
                if (isp.reset() == true) {
                    isp.unlock();
                    isp.prepareSectorsForWrite(0, INTERNAL_FLASH_LAST_SECTOR);
                    isp.eraseSectors(0, INTERNAL_FLASH_LAST_SECTOR);
                    long programmingAddress = 0;
                    long blocksize;
                    String userMessage = getInfo(progressBar);
                    if (progressBar != null) {
                        progressBar.setMinimum((int) programmingAddress);
                        progressBar.setMaximum((int) ISP_LAST_ADDRESS);
                    }
                    // Blocks of 0x1000 go to 0, 0x1000, up to 0x7D000. At 0x7D000 the end 0x7E000
                    // exceeds 0x7DFFF, so blocksize becomes 0x7DFFF-0x7D000+1 = 0x1000 again, and
                    // the loop stops at 0x7E000 after 126 blocks.
                    while (programmingAddress < ISP_LAST_ADDRESS) {
                        blocksize = MAX_PROGRAMMABLE_BYTES;
                        if (programmingAddress + blocksize > ISP_LAST_ADDRESS) {
                            blocksize = (int) (ISP_LAST_ADDRESS - programmingAddress + 1);
                        }
                        System.arraycopy(firmware.getBinary().getBytes(programmingAddress, blocksize), 0, block, 0, (int) blocksize);
                        // Same vector checksum patch as in sendProgressiveBlock, applied only to
                        // the block at address 0.
                        if (programmingAddress == 0 && programmingAddress + blocksize >= 0x40) {
                            /* azzera il Cardinal32 all'indirizzo 0x14 e vi scrive
                             * il complemento della somma dei primi 8 vettori
                             */
                            int vecptr = 20;
                            long csum = 0;
                            ARMBinary.setCardinal32(block, 0, vecptr);
                            for (int i = 0; i < 8; i++) {
                                csum += ARMBinary.getCardinal32(block, i * 4);
                            }
                            csum = -csum;
                            ARMBinary.setCardinal32(block, csum, vecptr);
                        }
                        LOG.finest("FirmwareByMe3M.programming with ISP " + blocksize + " bytes at " + Integer.toHexString((int) programmingAddress));
                        isp.writeToRam(RAM_ADDRESS, block);
                        // Prepare is repeated before each copy, not only before the erase.
                        isp.prepareSectorsForWrite(0, INTERNAL_FLASH_LAST_SECTOR);
                        isp.copyRamToFlash(RAM_ADDRESS, programmingAddress, (int) blocksize);
                        programmingAddress += blocksize;
                        setInfo(progressBar, userMessage + " [ISP 0x" + Integer.toHexString((int) programmingAddress) + "]");
                        if (progressBar != null) {
                            progressBar.setValue((int) programmingAddress);
                        }
                    }
                    // Switches the port to 57600 baud, 8 data bits, 1 stop bit and parity 0 before
                    // rebooting the device.
                    serial.getSerialPort().setSerialPortParams(57600, 8, 1, 0);
                    isp.reboot();
                    result = true;
                }
            } catch (Exception e) {
                LOG.warning("FirmwareByMe3M.updateFirmwareByISP exception " + e.toString());
            }
            perseverance--;
        }
        LOG.finest("FirmwareByMe3M.updateFirmwareByISP --> " + result);
        return result;
    }

    @Override
    protected boolean analyzeStateS1S2S3S4(String collected, String username, String password) throws Exception {
        LOG.finest("FirmwareByMe3M.analyzeStateS1S2S3S4");
        boolean result = false;
        int action = 0;
        // The search starts at the last character of collected. A negative result from
        // locateMessage ends the loop with action 0.
        int offset = collected.length() - 1;

        // The first message located sets action to 1-4 and ends the loop. If none is found, action
        // stays 0, the switch loop is skipped and false is returned.
        while (action == 0 && offset >= 0) {
            offset = locateMessage(collected, offset);
            if (offset >= 0) {
                // Layout after offset: '0' at +2, ';' at +3, the address little-endian in chars
                // +4..+7 and the byte count in +8..+11. For example, chars 0x00,0x10,0x00,0x00
                // give 0x1000. The assembled value is an int widened to long, so an address with
                // bit 31 set comes out negative, like the sign-extended external flash constants.
                if (collected.charAt(offset + 2) == '0') {
                    if (collected.charAt(offset + 3) == ';') {
                        /* montiamo l'indirizzo */
                        long dwnldaddr = ((collected.charAt(offset + 4) & 0xff) | ((collected.charAt(offset + 5) & 0xff) << 8) | ((collected.charAt(offset + 6) & 0xff) << 16) | ((collected.charAt(offset + 7) & 0xff) << 24));
                        /* montiamo il numero di bytes */
                        long dwnldnum = ((collected.charAt(offset + 8) & 0xff) | ((collected.charAt(offset + 9) & 0xff) << 8) | ((collected.charAt(offset + 10) & 0xff) << 16) | ((collected.charAt(offset + 11) & 0xff) << 24));
                        /* decide se deve scaricare il database oppure il firmware */
                        if (dwnldaddr >= 0x811C0000L && dwnldaddr < 0x81200000L) {
                            /* scarica il database dalla centrale */
                            action = 2;
                        } else if ((dwnldaddr >= 0x00000000L && dwnldaddr < INTERNAL_FLASH_END_ADDRESS) || (dwnldaddr >= EXTERNAL_FLASH_START_ADDRESS && dwnldaddr < EXTERNAL_FLASH_END_ADDRESS)) {
                            /* scarica il firmware nella flash dall'xmodem */
                            action = 3;
                        } else {
                            /* scarica il database dalla centrale usando per default l'indirizzo corretto */
                            action = 4;
                        }
                    } else {
                        // Not a download request, so action 1 logs in again and saves the
                        // database.
                        action = 1;
                    }
                } else {
                    action = 1;
                }
            }
        }
    
        // Actions chain until they reach 0: 4 becomes 2, 2 becomes 1, and 1 and 3 end the loop.
        // result holds the outcome of the last action run.
        while (action != 0) {
            result = true;
            LOG.finest("FirmwareByMe3M.action: " + action);
            switch (action) {
                case 1:
                    logout();
                    result = login(username, password);
                    if (result == true) {
                        saveDB();
                        sendCentrale(58, null);
                    }
                    action = 0;
                    break;

                case 2:
                    synchronizeXModem();
                    xmodem.clearStatistics();
                    xmodem.setProgressBar(progressBar);
                    setInfo(progressBar, "Finishing database download in progress...");
                    // Completes the transfer the device has begun with an empty image and no
                    // progress bar.
                    progressiveSend(new SparseBinaryArray(), null);
                    // 30 s pause before action 1 logs in again.
                    ByMeSerial.sleep(30000);
                    action = 1;
                    break;

                case 3:
                    synchronizeXModem();
                    xmodem.clearStatistics();
                    xmodem.setProgressBar(progressBar);
                    setInfo(progressBar, "Finishing download in progress...");
                    progressiveSend(firmware.getBinary(), progressBar);
                    ByMeSerial.sleep(30000);
                    serial.flushInput();
                    // A 0xAB byte within 1 s after the transfer triggers a full ISP reprogram. Any
                    // other reply leaves result true.
                    if (serial.receiveTimed(1000) == 0xAB) {
                        result = updateFirmwareByISP();
                        ByMeSerial.sleep(30000);
                        firmwareUpdatedByISP = true;
                    }
                    action = 0;
                    break;

                /* indirizzo di download default */
                case 4:
                    action = 2;
                    break;
            }
        }
        return result;
    }

    @Override
    protected boolean analyzeStateS5S6(String collected, String username, String password) throws Exception {
        LOG.finest("FirmwareByMe3M.analyzeStateS5S6");
        boolean result = false;
        // controlla se ha ricevuto un ENQ
        int tries = 2;
        // tries-- > 0 allows two passes, and the loop stops early on success.
        while (result == false && tries-- > 0) {
            serial.flushInput();
            int c = serial.receiveTimed(4000);
            // 05 is ENQ: the device is waiting for firmware. It is rebooted after the send
            // whatever the result.
            if (c == 05) {
                result = sendFirmware();
                isp.reboot();
                alreadyProgrammed = true;
            } else {
                int offset = collected.length() - 1;
                // Checks whether the last collected char is 21 (NAK); collected must be non-empty
                // here.
                if (collected.charAt(offset) == 21) {
                    synchronizeXModem();
                    result = login(username, password);
                    if (result == true) {
                        saveDB();
                        sendCentrale(58, null);
                    }
                }
            }
        }
        return result;
    }

    @Override
    protected boolean analyzeStateS7S8(String collected, String username, String password) throws Exception {
        LOG.finest("FirmwareByMe3M.analyzeStateS7S8");
        boolean result = false;
        int tries = 2;
        // Up to two passes. Exceptions are logged at fine level and the pass is retried.
        while (result == false && tries-- > 0) {
            try {
                isp.reboot();
                ByMeSerial.sleep(30000);
                result = login(username, password);
                if (result == true) {
                    saveDB();
                    sendCentrale(58, null);
                } else {
                    // Login failed even after a reboot, so the method falls back to ISP
                    // programming.
                    result = updateFirmwareByISP();
                    ByMeSerial.sleep(30000);
                    firmwareUpdatedByISP = true;
                }
            } catch (Exception ex) {
                LOG.fine("FirmwareByMe3M.analyzeStateS7S8 exception: " + ex.toString());
            }
        }
        return result;
    }

    @Override
    protected boolean analyzeStateN1N2(String username, String password) throws Exception {
        LOG.finest("FirmwareByMe3M.analyzeStateN1N2");
        boolean result;
        int tries = 2;
        // The do-while with tries-- > 0 runs up to three passes: the test sees 2, then 1, then 0.
        do {
            serial.flushInput();
            serial.send('?');
            // A "Syncronized" reply to '?' leads to the ISP update. Otherwise NAK (21) is sent,
            // and a reply of 1 leads to sending 24 and logging in.
            result = serial.waitFor("Syncronized\r\n", 2);
            if (result == false) {
                serial.send(21);
                int c = serial.receiveTimed(2000);
                if (c == 1) {
                    ByMeSerial.sleep(2000);
                    serial.send(24);
                    result = login(username, password);
                    if (result == true) {
                        saveDB();
                        sendCentrale(58, null);
                    }
                }
            } else {
                result = updateFirmwareByISP();
                ByMeSerial.sleep(30000);
                firmwareUpdatedByISP = true;
            }

        } while (tries-- > 0 && result == false);
        return result;
    }

    @Override
    protected boolean analyzeStateN4(String username, String password) throws Exception {
        LOG.finest("FirmwareByMe3M.analyzeStateN4");
        boolean result;
        int tries = 2;
        // Up to three reset attempts, counted as in analyzeStateN1N2.
        do {
            result = isp.reset();
        } while (tries-- > 0 && result == false);
        if (result == true) {
            isp.reboot();
            ByMeSerial.sleep(30000);
            result = login(username, password);
            if (result == true) {
                saveDB();
                sendCentrale(58, null);
            } else {
                result = updateFirmwareByISP();
                ByMeSerial.sleep(30000);
                firmwareUpdatedByISP = true;
            }
        }
        return result;
    }

    /**
     * Returns true only when the image was sent, or when ISP programming succeeded and the
     * rebooted device answered with silence or V, I, M, A or R. Any exception is logged and
     * becomes false.
     */
    private boolean downloadFirmware(String username, String password) throws FirmwareByMeException, Exception {
        LOG.finest("FirmwareByMe3M.downloadFirmware");
        boolean result;
        try {
            serial.getSerialPort().setSerialPortParams(57600, 8, 1, 0);
            result = false;
            boolean forceProgram = false;
            boolean sendProgram = true;

            /* legge il database */
            setInfo(progressBar, "Analyzing device healing state ... ");
            progressBar.setValue(progressBar.getMinimum());
            xmodem.setProgressBar(progressBar);
            xmodem.clearStatistics();
            // Two login attempts, with progress shown at half, then full. Each failure reboots the
            // device and waits 30 s.
            for (int i = 1; result == false && i <= 2; i++) {
                if (progressBar != null) {
                    progressBar.setValue(progressBar.getMaximum() * i / 2);
                }
                result = login(username, password);
                if (result == true) {
                    saveDB();
                    sendCentrale(58, null);
                } else {
                    isp.reboot();
                    ByMeSerial.sleep(30000);
                }
            }
            // Both logins failed, so the device is programmed through ISP.
            if (result == false) {
                forceProgram = true;

                /* tentativo di programmare il device */
                if (forceProgram == true) {
                    setInfo(progressBar, "Programming ... ");
                    result = updateFirmwareByISP();
                    if (result == true) {
                        isp.reboot();
                        ByMeSerial.sleep(30000);
                        int c = serial.receiveTimed(5000);
                        // After ISP programming and a reboot, silence (-1 within 5 s) or a leading
                        // V, I, M, A or R skips the XMODEM send. Any other byte is flushed and the
                        // image is sent.
                        if (c == -1 || c == 'V' || c == 'I' || c == 'M' || c == 'A' || c == 'R') {
                            sendProgram = false;
                        } else {
                            serial.flushInput();
                        }
                    }
                }
            }
            /* re-programma il device qualora ci fossero problemi */
            if (sendProgram == true && result == true) {
                // Also reached after a successful login, so a responding device always receives
                // the image by XMODEM.
                result = sendFirmware();
            }

        } catch (Exception ex) {
            result = false;
            LOG.warning("FirmwareByMe3M.downloadFirmware: Exception " + ex.toString());
        }
        return result;
    }

    private boolean sendFirmware() throws FirmwareByMeException, IOException, Exception {
        int tries;
        int c;
        boolean result = false;
        LOG.finest("FirmwareByMe3M.sendFirmware");
        xmodem.setProgressBar(progressBar);
        xmodem.clearStatistics();
        setInfo(progressBar, "Programming ...");
        LOG.finest("FirmwareByMe3M.sendFirmware: waiting ENQ ...");
        // Polls up to four times, 1 s each, for ENQ (05).
        tries = 4;
        do {
            c = serial.receiveTimed(1000);
            --tries;
        } while (c != 05 && tries > 0);
        if (c == 05) {
            // Answers ENQ with 0x16, then 0x06, before streaming the image.
            serial.send(0x16);
            serial.send(0x06);
            result = progressiveSend(firmware.getBinary(), progressBar);
        } else {
            LOG.warning("FirmwareByMe3M.sendFirmware: aborted: no ENQ from device.");
        }
        return result;
    }

    @Override
    public void updateFirmware(String filename, String username, String password, int idCentrale, JProgressBar feedbackBar) throws FirmwareByMeException, Exception {
        LOG.finest("FirmwareByMe3M.updateFirmware");
        firmwareFileName = filename;
        progressBar = feedbackBar;
        firmware.loadFile(filename, feedbackBar);
        firmware.getBinary().dumpArray();
        // The device is rebooted whether or not the download succeeded. A failure then surfaces as
        // FirmwareByMeException.
        if (downloadFirmware(username, password) == false) {
            isp.reboot();
            throw new FirmwareByMeException();
        }
        isp.reboot();
    }

    @Override
    protected String getISPPartID() {
        // Part ID string this subclass hands to the inherited ISP code.
        return ISP_PART_ID_3M;
    }
}

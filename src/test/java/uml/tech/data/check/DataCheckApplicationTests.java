/*
 * Runs the whole application end to end against a local MySQL database and an in-process SMTP
 * server, then checks what the run leaves behind. Before each test the mailboxes are emptied and
 * the farm_work.sql fixture is reloaded, so every run starts from the same rows. Each test starts
 * and closes the application, finds the single .xls workbook for its environment prefix in the
 * working directory, and then checks either the did column of each sheet or the mail sent.
 */
package uml.tech.data.check;

import cn.hutool.poi.excel.ExcelUtil;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.Arrays;
import java.util.stream.Collectors;

import javax.mail.Address;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.mail.internet.MimeUtility;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.boot.SpringApplication;
import org.springframework.core.io.ClassPathResource;
import org.springframework.jdbc.datasource.init.ScriptUtils;

import static org.junit.jupiter.api.Assertions.assertEquals;

class DataCheckApplicationTests {

    /**
     * Static, so one server is shared by all tests and is started and stopped once by the
     * class-level hooks.
     */
    static final GreenMail greenMail = new GreenMail(new ServerSetup(2525, "localhost", "smtp"));

    @BeforeAll
    static void startMail() {
        greenMail.start();
    }

    @AfterAll
    static void stopMail() {
        greenMail.stop();
    }

    @BeforeEach
    void loadFixture() throws Exception {
        // Purging first keeps mail from an earlier test out of the message count.
        greenMail.purgeEmailFromAllMailboxes();
        try (Connection connection = DriverManager.getConnection("jdbc:mysql://localhost:3306/nrvm", "root", "")) {
            ScriptUtils.executeSqlScript(connection, new ClassPathResource("farm_work.sql"));
        }
    }

    @Test
    void developmentRunWritesOneSheetPerCheckAndMailsNothing() {
        // The lines below expect the workbook to be on disk once run returns and the context is
        // closed.
        SpringApplication.run(DataCheckApplication.class).close();
        File file = workbook("开发环境");
        // The expected order follows the row order in the sheet, so NJ-E23 comes before NJ-E0.
        assertEquals("[NJ-E23, NJ-E0]", dids(file, "作业类型有误"));
        assertEquals("[NJ-T11]", dids(file, "作业时长有误"));
        assertEquals("[NJ-W11, NJ-W0]", dids(file, "宽幅有误"));
        assertEquals(0, greenMail.getReceivedMessages().length);
    }

    @Test
    void productionRunMailsTheWorkbook() throws Exception {
        SpringApplication.run(DataCheckApplication.class, "--spring.profiles.active=prod").close();
        File file = workbook("生产环境");
        MimeMessage[] messages = greenMail.getReceivedMessages();
        // GreenMail stores one copy per recipient, so the four recipients of one mail give four
        // messages, and only the first is inspected.
        assertEquals(4, messages.length);
        assertEquals("生产环境作业数据ERROR", messages[0].getSubject());
        assertEquals("recipient1@mail.example, recipient2@mail.example, recipient3@mail.example, recipient4@mail.example",
                Arrays.stream(messages[0].getAllRecipients()).map(Address::toString).collect(Collectors.joining(", ")));
        MimeMultipart content = (MimeMultipart) messages[0].getContent();
        // The attachment name can be MIME-encoded because it holds non-ASCII characters, so it is
        // decoded before the comparison.
        assertEquals(file.getName(), MimeUtility.decodeText(content.getBodyPart(0).getFileName()));
    }

    static File workbook(String env) {
        File[] files = new File(".").listFiles((dir, name) -> name.startsWith(env) && name.endsWith(".xls"));
        assertEquals(1, files.length);
        // Deleting the file when the JVM exits stops old workbooks from piling up and breaking the
        // exactly-one check on later runs.
        files[0].deleteOnExit();
        return files[0];
    }

    static String dids(File file, String sheet) {
        // readAll takes the first row as the header, so each row becomes a map keyed by column
        // name, and the list's toString gives the "[a, b]" form the tests compare.
        return ExcelUtil.getReader(file, sheet).readAll().stream().map(row -> row.get("did")).collect(Collectors.toList()).toString();
    }
}

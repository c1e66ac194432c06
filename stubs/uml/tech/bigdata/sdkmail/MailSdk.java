package uml.tech.bigdata.sdkmail;

import cn.hutool.extra.mail.MailUtil;

import java.io.File;

/**
 * Stand-in for the maker's unpublished mail SDK: hands the mail on to Hutool's MailUtil,
 * which takes its SMTP server from config/mail.setting.
 */
public class MailSdk {

    public void sendMail(String tos, String subject, String content, boolean isHtml, File... files) {
        MailUtil.send(tos, subject, content, isHtml, files);
    }
}

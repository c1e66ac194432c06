/*
 * After the Spring context starts, this runs the three farm_work checks. It writes each result
 * list to its own sheet of one .xls workbook named by environment label and timestamp, and mails
 * that file only under the prod profile. setApplicationContext is called during bean setup, before
 * run, so env is already set when run builds the name and decides whether to mail.
 */
package uml.tech.data.check.runner;

import cn.hutool.core.date.DateUtil;
import cn.hutool.core.util.StrUtil;
import cn.hutool.poi.excel.ExcelUtil;
import cn.hutool.poi.excel.ExcelWriter;

import java.io.File;
import java.util.List;

import org.springframework.beans.BeansException;
import org.springframework.boot.CommandLineRunner;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;

import uml.tech.bigdata.sdkmail.MailSdk;
import uml.tech.data.check.entity.FarmWork;
import uml.tech.data.check.mapper.FarmWorkMapper;

@Component
public class DataRunner implements CommandLineRunner, ApplicationContextAware {

    final FarmWorkMapper farmWorkMapper;
    MailSdk mailSdk = new MailSdk();
    /**
     * The label from the first active profile, used as the file-name prefix and the mail subject
     * prefix.
     */
    String env;

    public DataRunner(FarmWorkMapper farmWorkMapper) {
        this.farmWorkMapper = farmWorkMapper;
    }

    @Override
    public void run(String... args) throws Exception {
        List<FarmWork> errorJobEquipmentData = farmWorkMapper.getErrorJobEquipmentData();
        List<FarmWork> errorJobTimeData = farmWorkMapper.getErrorJobTimeData();
        List<FarmWork> errorJobWidthData = farmWorkMapper.getErrorJobWidthData();
        // The label plus a 14-digit timestamp; the relative path puts the file in the working
        // directory.
        String fileName = StrUtil.format("{}{}.xls",env,DateUtil.date().toString("yyyyMMddHHmmss"));
        File file = new File(fileName);
        // The writer opens on the first sheet under this name; write with true adds a header row
        // from the bean properties before the rows.
        ExcelWriter excel = ExcelUtil.getWriter(file,"作业类型有误");
        excel.write(errorJobEquipmentData,true);
        // The next list starts at the top of its own sheet.
        excel.setSheet("作业时长有误");
        excel.write(errorJobTimeData,true);
        excel.setSheet("宽幅有误");
        excel.write(errorJobWidthData,true);
        // The workbook must be written out before the file is attached to the mail.
        excel.flush();
        excel.close();
        // The report is only mailed out from the production environment
        if("生产环境".equals(env)){
            mailSdk.sendMail("recipient1@mail.example,recipient2@mail.example,recipient3@mail.example,recipient4@mail.example",env+"作业数据ERROR","您好！ 附件为20210101后作业类型不匹配/非喷药机宽幅大于10米/作业时长超过10天数据,请查收",true,file );
        }

    }

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
        String[] activeProfiles = applicationContext.getEnvironment().getActiveProfiles();
        // Only the first profile counts. With no profile the empty string falls to default, so any
        // profile but prod gets the development label.
        switch (activeProfiles.length > 0 ? activeProfiles[0] : ""){
            case "prod":
                env = "生产环境";
                break;
            default:
                env = "开发环境";
                break;
        }
    }
}

/*
 * Starts the Spring application, whose command-line runners execute before run returns, then ends
 * the process with status zero.
 */
package uml.tech.data.check;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication
@MapperScan("uml.tech.data.check.mapper")
public class DataCheckApplication {

    public static void main(String[] args) {
        SpringApplication.run(DataCheckApplication.class, args);
        // Reached only after the report runner has finished.
        DataCheckApplication.exit();
    }

    public static void exit(){
        System.exit(0);
    }
}

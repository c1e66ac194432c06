package uml.tech.data.check;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication
public class DataCheckApplication {

    public static void main(String[] args) {
        SpringApplication.run(DataCheckApplication.class, args);
        DataCheckApplication.exit();
    }

    public static void exit(){
        System.exit(0);
    }
}
